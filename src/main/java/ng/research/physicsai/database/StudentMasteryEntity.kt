package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "student_mastery",
)
/**
 * Keyed only by masteryId; nothing here makes participantId and topicId unique together.
 */
data class StudentMasteryEntity(
    @PrimaryKey val masteryId: String,
    val participantId: String,
    val topicId: String,
    val latestScorePercent: Int,
    val attemptCount: Int,
    val misconceptionTag: String?,
    val updatedAtEpochMillis: Long,
)
