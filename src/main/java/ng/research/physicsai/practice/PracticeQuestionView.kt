/*
 * Presents one practice question with its stem, type, answer options and version, plus an optional
 * saved option ID and saved response text.
 */
package ng.research.physicsai.practice

import ng.research.physicsai.core.practice.PracticeAnswerOption
import ng.research.physicsai.core.practice.PracticeQuestionType

data class PracticeQuestionView(
    val questionId: String,
    val stem: String,
    val questionType: PracticeQuestionType,
    val options: List<PracticeAnswerOption>,
    val questionVersion: Int,
    val savedOptionId: String?,
    val savedResponseText: String?,
)
