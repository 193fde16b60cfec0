/*
 * Exercises a student's self-efficacy session through the repository, using the bootstrapped
 * pre-intervention instrument and seeded student PHY001. Before every test the instrument is
 * published. The test then saves answers as option ids built from the item id and a value,
 * submits, and checks status, score, availability and stored sessions. The database is closed
 * after each test.
 */
package ng.research.physicsai.selfefficacy

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap.PRE_INSTRUMENT_ID
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap.PRE_ITEM_1_ID
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap.PRE_ITEM_2_ID
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap.PRE_ITEM_3_ID
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.core.selfefficacy.SelfEfficacySessionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelfEfficacySessionTest {
    /**
     * The container waits for bootstrap inside also, so the seeded instrument and accounts exist
     * before the fields below use them.
     */
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val surveys = c.selfEfficacyRepository
    /**
     * The cast throws if the seeded login fails, so the test errors while it is being constructed.
     */
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    @Before
    fun publish() = runBlocking { repeat(3) { surveys.advanceWorkflow(PRE_INSTRUMENT_ID, "device-1") } }

    @After
    fun close() = c.database.close()

    private suspend fun items() = surveys.listItems(participantId, PRE_INSTRUMENT_ID, "device-1")

    /**
     * optionItemId lets a test pair one item with another item's option id.
     */
    private suspend fun answer(itemId: String, value: Int, optionItemId: String = itemId) =
        surveys.saveResponse(participantId, PRE_INSTRUMENT_ID, "device-1", itemId, "$optionItemId-opt-$value")

    /**
     * single asserts that exactly one survey is published for the student.
     */
    private suspend fun availability() = surveys.listPublishedForStudent(participantId).single()

    /**
     * Returns the message of whatever the block throws, or null when it completes.
     */
    private fun refusal(block: suspend () -> Unit): String? = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun completedSurveyIsScoredAsTheTruncatedMean() = runBlocking {
        assertTrue(availability().canStart)
        assertEquals(listOf(5, 5, 5), items().map { it.options.size })
        answer(PRE_ITEM_1_ID, 3)
        answer(PRE_ITEM_2_ID, 4)
        answer(PRE_ITEM_3_ID, 1)
        // Answering item 3 again replaces its earlier value, as the check on savedOptionId below
        // confirms.
        answer(PRE_ITEM_3_ID, 4)
        assertEquals("$PRE_ITEM_3_ID-opt-4", items().last().savedOptionId)

        val result = surveys.submitSession(participantId, PRE_INSTRUMENT_ID)

        // The saved values are 3, 4 and 4; their mean of 11/3 ≈ 3.67 is truncated to 3.
        assertEquals(SelfEfficacySessionStatus.COMPLETED to 3, result.status to result.derivedScoreValue)
        assertEquals(SelfEfficacySessionStatus.COMPLETED, availability().latestStatus)
        assertEquals(SelfEfficacyHomeSnapshot(1, 1, null), surveys.getHomeSnapshot(participantId))
    }

    @Test
    fun completedSurveyCannotBeTakenAgain() = runBlocking {
        listOf(PRE_ITEM_1_ID, PRE_ITEM_2_ID, PRE_ITEM_3_ID).forEach { answer(it, 5) }
        surveys.submitSession(participantId, PRE_INSTRUMENT_ID)

        assertFalse(availability().canStart)
        // A completed survey offers no items, and further answers are refused with the message
        // below.
        assertTrue(items().isEmpty())
        assertEquals("Session already completed.", refusal { answer(PRE_ITEM_1_ID, 1) })
        // The refused answer did not create a second session row.
        assertEquals(1, c.database.selfEfficacySessionDao().listAll().size)
    }

    @Test
    fun incompleteSubmissionStoresNoScoreAndMayBeRetaken() = runBlocking {
        answer(PRE_ITEM_1_ID, 2)

        val result = surveys.submitSession(participantId, PRE_INSTRUMENT_ID)

        // Only one of the three items was answered, so the session is INCOMPLETE and stores no
        // score.
        assertEquals(SelfEfficacySessionStatus.INCOMPLETE, result.status)
        assertNull(result.derivedScoreValue)
        assertTrue(availability().canStart)
        // The retake starts without the earlier answer.
        assertTrue(items().all { it.savedOptionId == null })
    }

    @Test
    fun optionOfAnotherItemIsRefused() = runBlocking {
        assertEquals("Option not found.", refusal { answer(PRE_ITEM_1_ID, 2, optionItemId = PRE_ITEM_2_ID) })
        // The mismatched option is rejected before any session row is written.
        assertNull(c.database.selfEfficacySessionDao().latestForInstrument(participantId, PRE_INSTRUMENT_ID))
    }
}
