package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ng.research.physicsai.core.content.ContentWorkflowState

/**
 * A topic cannot be deleted while lessons still reference it. The topicId index serves lookups by
 * topic and that check.
 */
@Entity(
    tableName = "lessons",
    foreignKeys = [
        ForeignKey(
            entity = TopicEntity::class,
            parentColumns = ["topicId"],
            childColumns = ["topicId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("topicId"), Index("workflowState")],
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
