/*
 * Defines self_efficacy_items rows, each tied to one instrument.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * instrumentId must name an existing instrument, whose deletion also deletes its items; the index
 * serves the per-instrument query.
 */
@Entity(
    tableName = "self_efficacy_items",
    foreignKeys = [ForeignKey(
        entity = SelfEfficacyInstrumentEntity::class,
        parentColumns = ["instrumentId"],
        childColumns = ["instrumentId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("instrumentId")]
)
data class SelfEfficacyItemEntity(
    @PrimaryKey val itemId: String,
    val instrumentId: String,
    val stem: String,
    val sortOrder: Int,
    val itemVersion: Int,
)
