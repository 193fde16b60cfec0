/*
 * Declares the Room table of mastery records, one per participant and topic, each holding a latest
 * score percent, an attempt count, an optional misconception tag and an update time.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes a second row with the same participant and topic fail to insert, even
 * with a different masteryId.
 */
@Entity(
    tableName = "student_mastery",
    indices = [Index(value = ["participantId", "topicId"], unique = true)],
)
/**
 * Keyed by masteryId; participantId and topicId are also unique together.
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
