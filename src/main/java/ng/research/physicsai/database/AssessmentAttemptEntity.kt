/*
 * Defines the Room table of assessment attempts, where each row ties one participant to one
 * instrument through foreign keys, with indexes on participantId, instrumentId and status for
 * lookups by those columns.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * RESTRICT means an instrument or participant row cannot be deleted while any attempt still
 * references it, so those attempts must be removed first.
 */
@Entity(
    tableName = "assessment_attempts",
    foreignKeys = [
        ForeignKey(
            entity = AssessmentInstrumentEntity::class,
            parentColumns = ["instrumentId"],
            childColumns = ["instrumentId"],
            onDelete = ForeignKey.RESTRICT
        ),
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT
        )
    ],
    indices = [Index("participantId"), Index("instrumentId"), Index("status")]
)
/**
 * A row can exist before it has a score or an end time, since scorePercent and endedAtEpochMillis
 * accept null. Status is a plain string, so Room enforces no fixed set of values for it.
 */
data class AssessmentAttemptEntity(
    @PrimaryKey val attemptId: String,
    val participantId: String,
    val instrumentId: String,
    val instrumentVersion: Int,
    val deviceId: String,
    val attemptNumber: Int,
    val status: String,
    val scorePercent: Int?,
    val integrityModeActive: Boolean,
    val startedAtEpochMillis: Long,
    val endedAtEpochMillis: Long?,
    val lastAutoSavedAtEpochMillis: Long
)
