/*
 * Summarises published and completed assessment counts, with an optional next-assessment label.
 */
package ng.research.physicsai.assessment

data class AssessmentHomeSnapshot(
    val publishedCount: Int,
    val completedCount: Int,
    val nextAssessmentLabel: String?,
)
