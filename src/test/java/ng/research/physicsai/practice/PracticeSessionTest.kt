/*
 * Runs a student's practice session on the seeded sample lesson through PracticeRepository. Each
 * instance waits for the container's bootstrap and signs PHY001 in to get a participant id. A test
 * then publishes the lesson, saves answers as they change, completes the session and reads back
 * the score, progress and session rows. Without publishing, nothing is listed and no session
 * starts.
 */
package ng.research.physicsai.practice

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_ASSIGNMENT_ID
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_LESSON_ID
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_MCQ_CORRECT_OPTION_ID
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_NUMERICAL_QUESTION_ID
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_QUESTION_ID
import ng.research.physicsai.core.auth.AuthResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeSessionTest {
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val practice = c.practiceRepository
    /**
     * Login must succeed here; a refusal fails the cast before any test runs.
     */
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    @After
    fun close() = c.database.close()

    /**
     * Four workflow advances take the sample lesson to the state in which its assignment and
     * questions are listed.
     */
    private suspend fun publishLesson() = repeat(4) { c.contentRepository.advanceWorkflow(SAMPLE_LESSON_ID, "device-1") }

    private suspend fun questions() = practice.listQuestions(participantId, SAMPLE_LESSON_ID, SAMPLE_ASSIGNMENT_ID)

    @Test
    fun answersAutoSaveAndTheSubmissionIsScoredOverEveryQuestion() = runBlocking {
        publishLesson()
        assertEquals(listOf(SAMPLE_ASSIGNMENT_ID), practice.listPublishedAssignments().map { it.assignmentId })
        assertEquals(listOf("A", "B"), questions().first().options.map { it.label })

        practice.autoSaveMcq(participantId, SAMPLE_LESSON_ID, SAMPLE_ASSIGNMENT_ID, SAMPLE_QUESTION_ID, SAMPLE_MCQ_CORRECT_OPTION_ID)
        // A second choice replaces the first (wrong: Speed); the numerical answer matches "5 m/s" ignoring case and spaces.
        practice.autoSaveMcq(participantId, SAMPLE_LESSON_ID, SAMPLE_ASSIGNMENT_ID, SAMPLE_QUESTION_ID, "option-motion-b")
        practice.autoSaveNumerical(participantId, SAMPLE_LESSON_ID, SAMPLE_ASSIGNMENT_ID, SAMPLE_NUMERICAL_QUESTION_ID, " 5 M/S ")
        // The MCQ comes first and the numerical question second; each keeps only its own kind of
        // answer.
        assertEquals(listOf("option-motion-b", null), questions().map { it.savedOptionId })
        // The saved text is trimmed but keeps its case.
        assertEquals(listOf(null, "5 M/S"), questions().map { it.savedResponseText })

        val result = practice.completeSession(participantId, SAMPLE_LESSON_ID, SAMPLE_ASSIGNMENT_ID)

        // The changed MCQ answer is wrong and the numerical one right, so 1 of 2 gives 50%.
        assertEquals("You scored 50% (1/2 correct).", result.feedback)
        assertEquals(PracticeProgressSnapshot(50, 1, "Introduction to Motion"), practice.getProgressSnapshot(participantId))
        // The next visit starts a new session with no answers carried over.
        assertTrue(questions().all { it.savedOptionId == null && it.savedResponseText == null })
        // listQuestions has just opened a new session, so the completed one and the new one make
        // two rows.
        assertEquals(2, c.database.practiceSessionDao().listAll().size)
    }

    @Test
    fun unpublishedLessonListsNoQuestionsAndStartsNoSession() = runBlocking {
        assertTrue(questions().isEmpty())
        assertTrue(practice.listPublishedAssignments().isEmpty())
        // Listing questions for an unpublished lesson leaves no session behind.
        assertNull(c.database.practiceSessionDao().latestForParticipant(participantId))
    }
}
