/*
 * Gathers the full content of one lesson into one immutable value: its id, topic, title, workflow
 * state, objectives, notes, examples as string pairs, videos and assignments.
 */
package ng.research.physicsai.content

import ng.research.physicsai.core.content.ContentWorkflowState

data class LessonDetail(
    val lessonId: String,
    val topicTitle: String,
    val title: String,
    val workflowState: ContentWorkflowState,
    val objectives: List<String>,
    val notes: List<String>,
    val examples: List<Pair<String, String>>,
    val videos: List<LessonVideo>,
    val assignments: List<LessonAssignment>
)
