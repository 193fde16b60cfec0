/*
 * Drives the calibration gate that decides whether a participant may start the pre-test. A
 * prediction must be saved against a published metric, and once a submitted attempt completes the
 * calibration, that prediction no longer opens the assessment. PHY001 logs in when the test class
 * is built, which gives the participant ID. Publishing happens inside the tests by advancing the
 * metric and instrument workflows three times each. The gate is read through
 * predictionForAssessment, and refusals are caught as exception messages by the refusal helper.
 */
package ng.research.physicsai.calibration

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_INSTRUMENT_ID
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_MCQ_CORRECT_OPTION_ID
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_MCQ_ITEM_ID
import ng.research.physicsai.bootstrap.CalibrationBootstrap.DEFAULT_METRIC_ID
import ng.research.physicsai.core.auth.AuthResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalibrationGateTest {
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val calibration = c.calibrationRepository
    /**
     * The !! asserts that a student session carries a participant ID.
     */
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    @After
    fun close() = c.database.close()

    private suspend fun gate() = calibration.predictionForAssessment(participantId, PRE_TEST_INSTRUMENT_ID)

    private suspend fun predict(prediction: Int, confidence: Int = 80) =
        calibration.recordPrediction(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", prediction, confidence)

    /**
     * Returns null when the block succeeds, otherwise the message of the exception it threw.
     */
    private fun refusal(block: suspend () -> Unit): String? = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun savedPredictionOpensTheAssessmentUntilASubmittedAttemptUsesIt() = runBlocking {
        // Three advances bring the metric to a state that accepts predictions; the unpublished
        // test below shows it is refused without them.
        repeat(3) { calibration.advanceMetricWorkflow(DEFAULT_METRIC_ID, "device-1") }
        repeat(3) { c.assessmentRepository.advanceWorkflow(PRE_TEST_INSTRUMENT_ID, "device-1") }
        assertEquals(CalibrationPredictionView(null, null, canStartAssessment = false), gate())

        predict(70)
        // The second prediction replaces the first, so the gate shows 60 and 90 rather than 70.
        predict(60, confidence = 90)
        assertEquals(CalibrationPredictionView(60, 90, canStartAssessment = true), gate())

        c.assessmentRepository.autoSaveMcq(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", false, PRE_TEST_MCQ_ITEM_ID, PRE_TEST_MCQ_CORRECT_OPTION_ID)
        val attempt = c.assessmentRepository.submitAttempt(participantId, PRE_TEST_INSTRUMENT_ID)
        calibration.completeForAssessment(participantId, PRE_TEST_INSTRUMENT_ID, attempt.attemptId, attempt.scorePercent)

        // The used prediction still fills the fields, but no longer opens the assessment.
        assertEquals(CalibrationPredictionView(60, 90, canStartAssessment = false), gate())
        val record = c.database.calibrationRecordDao().listAll().single()
        // One MCQ answered correctly gives a score of 50 percent, and its absolute gap from the
        // prediction of 60 is 10.
        assertEquals(Triple("COMPLETED", 50, 10), Triple(record.status, record.actualScorePercent, record.calibrationResultValue))
        // The record also stores metric version 2 and the PRE_TEST administration point.
        assertEquals(2 to "PRE_TEST", record.calibrationMetricVersion to record.administrationPoint)
    }

    @Test
    fun noPredictionIsSavedWhileTheMetricIsUnpublished() {
        assertEquals("No published calibration metric.", refusal { predict(70) })
        assertFalse(runBlocking { gate() }.canStartAssessment)
    }

    @Test
    fun predictionOutsideZeroToHundredIsRefused() = runBlocking {
        repeat(3) { calibration.advanceMetricWorkflow(DEFAULT_METRIC_ID, "device-1") }

        // Each bound is checked on its own: 101 and -1 each fail with their own message, and no
        // prediction is saved.
        assertEquals("Prediction must be 0 to 100.", refusal { predict(101) })
        assertEquals("Confidence must be 0 to 100.", refusal { predict(50, confidence = -1) })
        assertFalse(gate().canStartAssessment)
    }
}
