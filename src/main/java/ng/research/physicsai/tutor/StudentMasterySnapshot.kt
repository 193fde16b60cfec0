/*
 * Records a topic's latest percentage score, attempt count and optional misconception tag.
 */
package ng.research.physicsai.tutor

data class StudentMasterySnapshot(
    val topicId: String,
    val latestScorePercent: Int,
    val attemptCount: Int,
    val misconceptionTag: String?,
)
