/*
 * Reports a practice session's score percentage, correct and total question counts, and feedback.
 */
package ng.research.physicsai.practice

data class PracticeCompletionResult(
    val sessionId: String,
    val scorePercent: Int,
    val correctCount: Int,
    val totalQuestions: Int,
    val feedback: String,
)
