/*
 * Maps one assessment instrument to a row of the assessment_instruments Room table, keyed by
 * instrumentId.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexes on assessmentType and workflowState let queries that filter on those columns avoid full
 * table scans.
 */
@Entity(
    tableName = "assessment_instruments",
    indices = [Index("assessmentType"), Index("workflowState")],
)
data class AssessmentInstrumentEntity(
    @PrimaryKey val instrumentId: String,
    val assessmentType: String,
    val title: String,
    val instrumentVersion: Int,
    val workflowState: String,
    val attemptLimit: Int,
    val timerSeconds: Int?,
    val scoringRule: String,
    val updatedAtEpochMillis: Long,
    val publishedAtEpochMillis: Long?,
)
