/*
 * One selectable answer; correct marks the option that scores.
 */
package ng.research.physicsai.core.practice

data class PracticeAnswerOption(
    val optionId: String,
    val label: String,
    val text: String,
    val correct: Boolean
)
