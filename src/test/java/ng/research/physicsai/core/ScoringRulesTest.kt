/*
 * Covers three pure scorers, each called directly with small inputs: practice marking,
 * self-efficacy scale scores and calibration error.
 */
package ng.research.physicsai.core

import ng.research.physicsai.core.calibration.CalibrationScorer
import ng.research.physicsai.core.practice.PracticeAnswerOption
import ng.research.physicsai.core.practice.PracticeScorer
import ng.research.physicsai.core.selfefficacy.SelfEfficacyScorer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScoringRulesTest {
    private val options = listOf(
        PracticeAnswerOption("a", "A", "Velocity", correct = true),
        PracticeAnswerOption("b", "B", "Speed", correct = false),
    )

    @Test
    fun practiceMcqIsJudgedByOptionId() {
        assertTrue(PracticeScorer.isMcqCorrect("a", options))
        assertFalse(PracticeScorer.isMcqCorrect("b", options))
        // An ID that matches no option is simply wrong, not an error.
        assertFalse(PracticeScorer.isMcqCorrect("missing", options))
    }

    @Test
    fun practiceNumericalIgnoresCaseAndSpacesButNotDigits() {
        assertTrue(PracticeScorer.isNumericalCorrect(" 5 M/S ", listOf("5 m/s")))
        // Only case and spaces are normalised, so 5.0 does not match 5.
        assertFalse(PracticeScorer.isNumericalCorrect("5.0 m/s", listOf("5 m/s")))
    }

    @Test
    fun practicePercentTruncatesAndGuardsAnEmptySet() {
        // The percentage truncates: 2 of 3 is 66, not 67.
        assertEquals(66, PracticeScorer.scorePercent(2, 3))
        assertEquals(100, PracticeScorer.scorePercent(2, 2))
        // A total of zero gives 0 instead of dividing by zero.
        assertEquals(0, PracticeScorer.scorePercent(1, 0))
    }

    @Test
    fun selfEfficacyMeanTruncatesAndOtherRulesScoreNothing() {
        // The mean of 3, 4 and 4 is 3.67, truncated to 3, and the rule name matches in any case.
        assertEquals(3, SelfEfficacyScorer.deriveScore("mean", listOf(3, 4, 4)))
        assertNull(SelfEfficacyScorer.deriveScore("MEAN", emptyList()))
        // Any rule other than mean yields null.
        assertNull(SelfEfficacyScorer.deriveScore("SUM", listOf(3, 4)))
    }

    @Test
    fun calibrationIsTheAbsoluteErrorAndRejectsUnknownMetrics() {
        assertEquals(15, CalibrationScorer.deriveResult(CalibrationScorer.ABSOLUTE_ERROR_PERCENT, 55, 70))
        // Argument order does not matter: |55 − 70| and |70 − 55| are both 15.
        assertEquals(15, CalibrationScorer.deriveResult(CalibrationScorer.ABSOLUTE_ERROR_PERCENT, 70, 55))
        // An unknown metric name throws IllegalStateException.
        val failure = runCatching { CalibrationScorer.deriveResult("BRIER", 50, 50) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }
}
