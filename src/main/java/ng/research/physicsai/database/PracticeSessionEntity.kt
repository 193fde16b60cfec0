package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index columns follow the WHERE clause of findActive. status is plain text and is compared
 * with the literal 'ACTIVE'.
 */
@Entity(
    tableName = "practice_sessions",
    indices = [
        Index(value = ["participantId", "lessonId", "assignmentId", "status"]),
    ],
)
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
