/*
 * Room entity for the tutor_rules table, with one row per rule keyed by ruleId and its condition
 * and action stored as JSON text.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ng.research.physicsai.core.content.ContentWorkflowState

/**
 * Three separate single-column indices speed up lookups by workflow state, topic or priority, but
 * not filters that combine them.
 */
@Entity(
    tableName = "tutor_rules",
    indices = [Index("workflowState"), Index("topicId"), Index("priority")],
)
data class TutorRuleEntity(
    @PrimaryKey
    val ruleId: String,
    val name: String,
    val ruleType: String,
    val topicId: String?,
    val lessonId: String?,
    val priority: Int,
    val conditionJson: String,
    val actionJson: String,
    val ruleVersion: Int,
    val workflowState: ContentWorkflowState,
    val updatedAtEpochMillis: Long,
    val publishedAtEpochMillis: Long?,
)
