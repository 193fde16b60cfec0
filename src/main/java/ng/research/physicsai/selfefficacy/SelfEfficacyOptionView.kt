/*
 * Describes one answer option by its id, text label and integer value.
 */
package ng.research.physicsai.selfefficacy

data class SelfEfficacyOptionView(
    val optionId: String,
    val label: String,
    val numericValue: Int,
)
