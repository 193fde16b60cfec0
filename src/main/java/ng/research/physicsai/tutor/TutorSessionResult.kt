/*
 * Pairs a tutor evaluation result with a student mastery snapshot.
 */
package ng.research.physicsai.tutor

import ng.research.physicsai.core.tutor.TutorEvaluationResult

data class TutorSessionResult(
    val evaluation: TutorEvaluationResult,
    val mastery: StudentMasterySnapshot,
)
