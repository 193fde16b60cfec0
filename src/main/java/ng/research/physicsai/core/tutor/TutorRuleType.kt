/*
 * Categories of tutor rule, carried through into each evaluation result.
 */
package ng.research.physicsai.core.tutor

enum class TutorRuleType {
    DIAGNOSTIC, HINT, FEEDBACK, REMEDIATION, PROGRESSION
}
