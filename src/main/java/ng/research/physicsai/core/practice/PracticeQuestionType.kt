/*
 * Question kinds, matching the two checks PracticeScorer provides.
 */
package ng.research.physicsai.core.practice

enum class PracticeQuestionType {
    MCQ,
    NUMERICAL
}
