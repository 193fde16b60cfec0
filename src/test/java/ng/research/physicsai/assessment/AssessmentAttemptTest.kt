/*
 * Runs the assessment attempt flow under Robolectric through the app container's assessment
 * repository and Room database. Each test instance waits for bootstrap, logs in student PHY001 and
 * keeps the participant id. The tests advance the pre-test workflow to publication, start an
 * attempt by listing items, autosave answers and submit, then check scoring, feedback and the
 * attempt limit.
 */
package ng.research.physicsai.assessment

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_INSTRUMENT_ID
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_MCQ_CORRECT_OPTION_ID
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_MCQ_ITEM_ID
import ng.research.physicsai.bootstrap.AssessmentBootstrap.PRE_TEST_NUMERICAL_ITEM_ID
import ng.research.physicsai.core.assessment.AssessmentAttemptStatus
import ng.research.physicsai.core.assessment.AssessmentWorkflowState
import ng.research.physicsai.core.auth.AuthResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssessmentAttemptTest {
    /**
     * Initialisers run in declaration order, so bootstrap has finished before the login below
     * needs the seeded account.
     */
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val assessments = c.assessmentRepository
    /**
     * The cast and the !! make construction fail if the login does not succeed or the session
     * carries no participant id.
     */
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    /**
     * Releases the Room database after each test.
     */
    @After
    fun close() = c.database.close()

    /**
     * Three advances are needed: the first test shows that two leave nothing published and that
     * the third returns PUBLISH.
     */
    private suspend fun publishPreTest() = repeat(3) { assessments.advanceWorkflow(PRE_TEST_INSTRUMENT_ID, "device-1") }

    /**
     * Listing items also starts an attempt: latestStatus reads IN_PROGRESS right after the call,
     * and submitting without it fails.
     */
    private suspend fun items() = assessments.listItems(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", integrityModeActive = true)

    /**
     * single() also asserts that exactly one assessment is published to this student.
     */
    private suspend fun availability() = assessments.listPublishedForStudent(participantId).single()

    private suspend fun saveMcq(optionId: String) =
        assessments.autoSaveMcq(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", true, PRE_TEST_MCQ_ITEM_ID, optionId)

    private suspend fun submit() = assessments.submitAttempt(participantId, PRE_TEST_INSTRUMENT_ID)

    @Test
    fun thirdAdvancePublishesAndAnAttemptIsStartedAutoSavedSubmittedAndScored() = runBlocking {
        repeat(2) { assessments.advanceWorkflow(PRE_TEST_INSTRUMENT_ID, "device-1") }
        assertTrue(assessments.listPublishedForStudent(participantId).isEmpty())
        assertEquals(AssessmentWorkflowResult.Success(AssessmentWorkflowState.PUBLISH), assessments.advanceWorkflow(PRE_TEST_INSTRUMENT_ID, "device-1"))
        assertTrue(availability().canStart)

        assertEquals(listOf("A", "B", "C", "D"), items().first().options.map { it.label })
        assertEquals(AssessmentAttemptStatus.IN_PROGRESS, availability().latestStatus)
        saveMcq(PRE_TEST_MCQ_CORRECT_OPTION_ID)
        // The padded " 5 " still counts toward the 2/2 correct below, so surrounding spaces do not
        // spoil a numerical answer.
        assessments.autoSaveNumerical(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", true, PRE_TEST_NUMERICAL_ITEM_ID, " 5 ")
        // The numerical item has no option, so its savedOptionId stays null even after its answer
        // is saved.
        assertEquals(listOf(PRE_TEST_MCQ_CORRECT_OPTION_ID, null), items().map { it.savedOptionId })

        val result = submit()

        assertEquals(AssessmentAttemptStatus.COMPLETED to 100, result.status to result.scorePercent)
        assertEquals("Physics Pre-test: 100% (2/2 correct).", result.feedback)
        val attempt = c.database.assessmentAttemptDao().listAll().single()
        // Publishing raised the instrument to version 2; the attempt records it and the integrity mode.
        assertEquals(Triple(1, 2, true), Triple(attempt.attemptNumber, attempt.instrumentVersion, attempt.integrityModeActive))
    }

    @Test
    fun completedAttemptUsesTheLimitOfOne() = runBlocking {
        publishPreTest()
        items()
        saveMcq(PRE_TEST_MCQ_CORRECT_OPTION_ID)
        assessments.autoSaveNumerical(participantId, PRE_TEST_INSTRUMENT_ID, "device-1", true, PRE_TEST_NUMERICAL_ITEM_ID, "5")
        submit()

        // One completed attempt exhausts the limit: no new attempt can start, listing returns
        // nothing and autosaving throws.
        assertFalse(availability().canStart)
        assertEquals(1, availability().completedAttempts)
        assertTrue(items().isEmpty())
        assertEquals("Attempt limit reached.", assertThrows(IllegalStateException::class.java) { runBlocking { saveMcq(PRE_TEST_MCQ_CORRECT_OPTION_ID) } }.message)
    }

    @Test
    fun incompleteSubmissionLeavesTheAssessmentOpenForANewAttempt() = runBlocking {
        publishPreTest()
        items()
        // Appending -b gives an option id other than the correct one, and the numerical item is
        // left unanswered.
        saveMcq("$PRE_TEST_MCQ_CORRECT_OPTION_ID-b")

        val result = submit()

        // With one of two items answered, the status is INCOMPLETE and the score is 0.
        assertEquals(AssessmentAttemptStatus.INCOMPLETE to 0, result.status to result.scorePercent)
        assertEquals("Physics Pre-test: incomplete (1/2 answered).", result.feedback)
        assertTrue(availability().canStart)
        assertTrue(items().all { it.savedOptionId == null })
        // The items() call above opened attempt 2, so an incomplete submission does not count
        // against the limit.
        assertEquals(listOf(1, 2), c.database.assessmentAttemptDao().listAll().map { it.attemptNumber }.sorted())
    }

    @Test
    fun submittingWithoutAnAttemptIsRefused() = runBlocking {
        // Published, but items() is never called, so no attempt exists to submit.
        publishPreTest()

        assertEquals("No assessment attempt found.", assertThrows(IllegalStateException::class.java) { runBlocking { submit() } }.message)
    }
}
