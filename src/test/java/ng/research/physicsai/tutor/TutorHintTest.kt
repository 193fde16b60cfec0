/*
 * Tests TutorRepository's hint path and rule workflow against the bootstrapped container, with
 * PHY001 signed in while each test instance is built to get the participant id. The first test
 * shows that a hint comes only from a published rule and that every request records a tutor event,
 * whether it matched or not. The second shows that a rule with an empty action cannot leave DRAFT.
 * The database is closed after every test.
 */
package ng.research.physicsai.tutor

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_LESSON_ID
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.core.tutor.TutorEvaluationResult
import ng.research.physicsai.database.TutorRuleEntity
import ng.research.physicsai.tutor.TutorRepository.Companion.DEFAULT_TOPIC_ID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorHintTest {
    /**
     * Bootstrap is awaited at construction, so the seeded rules and the student account already
     * exist when the login below runs.
     */
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val tutor = c.tutorRepository
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    @After
    fun close() = c.database.close()

    private suspend fun hint() = tutor.requestHint(participantId, "device-1", DEFAULT_TOPIC_ID, SAMPLE_LESSON_ID)

    @Test
    fun hintComesFromThePublishedRulesOnly() = runBlocking {
        // No rule has been advanced yet, so nothing can match.
        assertEquals(TutorEvaluationResult.NONE, hint().evaluation)

        repeat(4) { tutor.advanceRuleWorkflow("rule-hint-mechanics", "device-1") }
        // At 40% the draft remediation rule (priority 10) would match first; only the published hint rule counts.
        tutor.updateMasteryScore(participantId, DEFAULT_TOPIC_ID, 40)
        val result = hint()

        // After its four workflow advances, the matched rule reports version 2.
        assertEquals("rule-hint-mechanics" to 2, result.evaluation.matchedRuleId to result.evaluation.ruleVersion)
        assertEquals(listOf("Strong start. Focus on vector quantities before the next practice set."), result.evaluation.action.messages)
        assertEquals(StudentMasterySnapshot(DEFAULT_TOPIC_ID, 40, 2, null), result.mastery)
        // There are two events, one for each hint() call, and the first call's event has a null
        // rule id because nothing matched; sorting with nullsFirst keeps the check independent of
        // the order the DAO returns.
        assertEquals(listOf(null, "rule-hint-mechanics"), c.database.tutorEventDao().listAll().map { it.ruleId }.sortedWith(nullsFirst()))
    }

    @Test
    fun ruleWithoutAMessageCannotEnterValidation() = runBlocking {
        c.database.tutorRuleDao().insert(
            TutorRuleEntity("rule-silent", "Silent rule", "HINT", DEFAULT_TOPIC_ID, null, 5, "{}", "{}", 1, ContentWorkflowState.DRAFT, 0L, null),
        )

        // The rule's action JSON is "{}", so the step into validation is refused with the message
        // below.
        val result = tutor.advanceRuleWorkflow("rule-silent", "device-1")

        assertEquals(TutorWorkflowResult.Failure("Action must include a message or lesson recommendation."), result)
        // The refused advance leaves the stored state at DRAFT.
        assertEquals(ContentWorkflowState.DRAFT, tutor.listResearcherRules().first { it.ruleId == "rule-silent" }.workflowState)
    }
}
