/*
 * Holds a lesson's id, topic, title, workflow state and integer content version, without the
 * lesson's body.
 */
package ng.research.physicsai.content

import ng.research.physicsai.core.content.ContentWorkflowState

data class LessonSummary(
    val lessonId: String,
    val topicTitle: String,
    val title: String,
    val workflowState: ContentWorkflowState,
    val contentVersion: Int
)
