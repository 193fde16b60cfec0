/*
 * Carries one finished attempt's outcome: score percentage, correct count out of total items,
 * resulting status and feedback.
 */
package ng.research.physicsai.assessment

import ng.research.physicsai.core.assessment.AssessmentAttemptStatus

data class AssessmentCompletionResult(
    val attemptId: String,
    val scorePercent: Int,
    val correctCount: Int,
    val totalItems: Int,
    val status: AssessmentAttemptStatus,
    val feedback: String,
)
