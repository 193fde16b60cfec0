/*
 * Reduces raw item answers to one integer score under a named rule.
 */
package ng.research.physicsai.core.selfefficacy

object SelfEfficacyScorer {
    fun deriveScore(
        scoringRule: String,
        rawValues: List<Int>,
    ): Int? {
        if (rawValues.isEmpty()) return null
        // The rule name is matched case-insensitively and only MEAN is known; any other rule gives
        // null. For example, [3, 4, 4] averages to 3.67, which toInt truncates to 3.
        return when (scoringRule.uppercase()) {
            "MEAN" -> rawValues.average().toInt()
            else -> null
        }
    }
}
