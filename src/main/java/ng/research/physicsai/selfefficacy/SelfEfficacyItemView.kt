/*
 * Carries one question's stem, its answer options and a nullable saved option id.
 */
package ng.research.physicsai.selfefficacy

data class SelfEfficacyItemView(
    val itemId: String,
    val stem: String,
    val options: List<SelfEfficacyOptionView>,
    val savedOptionId: String?,
)
