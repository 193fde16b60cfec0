/*
 * Grades practice answers and turns a correct count into a whole-number percentage.
 */
package ng.research.physicsai.core.practice

object PracticeScorer {
    /**
     * An option id not found in the list counts as wrong.
     */
    fun isMcqCorrect(
        selectedOptionId: String,
        options: List<PracticeAnswerOption>
    ): Boolean = options.firstOrNull { it.optionId == selectedOptionId }?.correct == true

    fun isNumericalCorrect(
        response: String,
        acceptableAnswers: List<String>
    ): Boolean {
        val normalized = normalize(response)
        return acceptableAnswers.any { normalize(it) == normalized }
    }

    fun scorePercent(
        correctCount: Int,
        totalQuestions: Int
    ): Int {
        // A zero or negative total yields 0 instead of dividing by zero.
        if (totalQuestions <= 0) return 0
        // Truncates rather than rounds: 2 of 3 gives 66.
        return ((correctCount * 100.0) / totalQuestions).toInt().coerceIn(0, 100)
    }

    /**
     * " 9.8 M " and "9.8m" both become "9.8m", so they match.
     */
    private fun normalize(value: String): String =
        value.trim()
            .lowercase()
            .replace(Regex("\\s+"), "")
}
