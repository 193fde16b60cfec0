/*
 * Summarises practice progress; the latest score and next lesson title may be null.
 */
package ng.research.physicsai.practice

data class PracticeProgressSnapshot(
    val latestScorePercent: Int?,
    val assignmentCount: Int,
    val nextLessonTitle: String?,
)
