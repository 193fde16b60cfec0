/*
 * The outcome of grading, where INVALID_FORMAT means no option matched the argument.
 */
package ng.research.physicsai.core.coding

enum class PhysicsValidationResult {
    NOT_APPLICABLE,
    CORRECT,
    INCORRECT,
    INVALID_FORMAT
}
