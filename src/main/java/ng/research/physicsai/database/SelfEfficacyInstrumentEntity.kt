/*
 * Defines the self_efficacy_instruments row, keyed by instrumentId and indexed on
 * administrationPoint and workflowState, the columns the DAO's queries sort and filter on.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "self_efficacy_instruments",
    indices = [Index("administrationPoint"), Index("workflowState")],
)
data class SelfEfficacyInstrumentEntity(
    @PrimaryKey val instrumentId: String,
    val title: String,
    val instrumentVersion: Int,
    val workflowState: String,
    val administrationPoint: String,
    val scoringRule: String,
    val updatedAtEpochMillis: Long,
    val publishedAtEpochMillis: Long?,
)
