package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ng.research.physicsai.core.content.ContentWorkflowState

/**
 * Deleting a topic also deletes its lessons, and through the objectives' own foreign key, their
 * objectives too. The topicId index serves lookups by topic and the cascade.
 */
@Entity(
    tableName = "lessons",
    foreignKeys = [
        ForeignKey(
            entity = TopicEntity::class,
            parentColumns = ["topicId"],
            childColumns = ["topicId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("topicId")],
)
data class LessonEntity(
    @PrimaryKey val lessonId: String,
    val topicId: String,
    val title: String,
    val workflowState: ContentWorkflowState,
    val contentVersion: Int,
    val sortOrder: Int,
    val updatedAtEpochMillis: Long,
    /** Epoch millis of publication; null if not published yet. */
    val publishedAtEpochMillis: Long?,
)
