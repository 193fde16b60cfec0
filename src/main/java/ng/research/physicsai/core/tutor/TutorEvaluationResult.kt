/*
 * Records which tutor rule matched, its version and type, and its action; NONE has no rule and an
 * empty action.
 */
package ng.research.physicsai.core.tutor

data class TutorEvaluationResult(
    val matchedRuleId: String?,
    val ruleVersion: Int?,
    val ruleType: TutorRuleType?,
    val action: TutorActionResult,
) {
    companion object {
        val NONE = TutorEvaluationResult(null, null, null, TutorActionResult())
    }
}
