/*
 * One answer choice, matched by its label or text and marked correct or not.
 */
package ng.research.physicsai.core.coding

data class PhysicsAnswerOption(
    val text: String,
    val correct: Boolean,
    val label: String
)
