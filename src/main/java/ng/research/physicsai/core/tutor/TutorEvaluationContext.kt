/*
 * Carries the learner facts that a tutor rule is evaluated against.
 */
package ng.research.physicsai.core.tutor

data class TutorEvaluationContext(
    val topicId: String?,
    val lessonId: String?,
    val latestScorePercent: Int,
    val attemptCount: Int,
    val misconceptionTag: String?,
)
