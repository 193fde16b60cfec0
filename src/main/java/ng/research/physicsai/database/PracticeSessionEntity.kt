/*
 * Defines the practice_sessions table, one row per practice session keyed by sessionId. Each row
 * points to a participant. The RESTRICT foreign key blocks deleting a participant while any of
 * their sessions remain.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * findActive filters on these indexed columns. status is plain text and is compared with the
 * literal 'IN_PROGRESS'.
 */
@Entity(
    tableName = "practice_sessions",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [
        Index("participantId"),
        Index("lessonId"),
        Index("status"),
    ],
)
/**
 * assignmentId, endedAtEpochMillis and scorePercent are nullable, so a row may lack them.
 * lastAutoSavedAtEpochMillis is not nullable, so every row has a value for it.
 */
data class PracticeSessionEntity(
    @PrimaryKey val sessionId: String,
    val participantId: String,
    val deviceId: String,
    val lessonId: String,
    val assignmentId: String?,
    val activityVersion: Int,
    val startedAtEpochMillis: Long,
    val endedAtEpochMillis: Long?,
    val scorePercent: Int?,
    val status: String,
    val lastAutoSavedAtEpochMillis: Long,
)
