/*
 * Runs educational coding commands through the coding repository for PHY001 on the sample content.
 * It checks the Coding Mode switch, recording of each command event, retry counting and the audit
 * entry. The container is bootstrapped and the student logged in when the test class is built.
 * Coding Mode starts off, so tests that run commands enable it first. The last test shows that a
 * protocol lock makes the setters refuse changes and keeps the settings as they were.
 */
package ng.research.physicsai.coding

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.coding.CodingRepository.Companion.SAMPLE_CONTENT_ID
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.core.coding.CodingAssistanceLevel
import ng.research.physicsai.core.coding.CodingErrorType
import ng.research.physicsai.core.coding.CommandExecutionResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CodingCommandTest {
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val coding = c.codingRepository
    private val participantId = runBlocking {
        (c.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session.participantId!!
    }

    @After
    fun close() = c.database.close()

    /**
     * Commands always run against SAMPLE_CONTENT_ID, so select("A") is graded against that item's
     * options.
     */
    private suspend fun run(command: String) = coding.executeCommand(participantId, "device-1", command, SAMPLE_CONTENT_ID)

    @Test
    fun commandIsRefusedWhileCodingModeIsOff() = runBlocking {
        assertEquals(CommandExecutionResult(false, "", "Coding Mode is disabled by your researcher."), run("select(\"A\")"))
        // A refused command leaves no event behind.
        assertTrue(c.database.codingCommandEventDao().listAll().isEmpty())
    }

    @Test
    fun commandRunsAgainstTheQuestionAndIsRecorded() = runBlocking {
        assertTrue(coding.setCodingModeEnabled(true, "device-1"))

        val result = run(" select(\"A\") ")

        assertTrue(result.success)
        assertEquals("Selected option: A", result.outputText)
        // Each recent output line holds the trimmed command after a "> " prompt, with its output
        // on the next line.
        assertEquals(listOf("> select(\"A\")\nSelected option: A"), coding.recentOutputLines(participantId))
        assertTrue("CODING_MODE_UPDATED" in c.auditRepository.listRecent().map { it.operation })
    }

    @Test
    fun malformedCommandIsRecordedAndCountsAsARetry() = runBlocking {
        coding.setCodingModeEnabled(true, "device-1")

        val first = run("select(A)")
        val second = run("select(A)")

        assertEquals(CodingErrorType.CODING_SYNTAX to false, first.errorType to first.success)
        assertEquals("Syntax error: Use select(\"B\"), note(\"…\"), ask(\"…\"), or answer(\"…\").", first.errorMessage)
        // The retry count is the number of earlier failures: 0 on the first malformed attempt and
        // 1 on the second.
        assertEquals(0 to 1, first.retryCount to second.retryCount)
        // Failed commands are stored with no accepted command.
        assertEquals(2, c.database.codingCommandEventDao().listAll().count { !it.success && it.acceptedCommand == null })
    }

    @Test
    fun codingSettingsStayWhileTheProtocolIsLocked() = runBlocking {
        c.protocolLockRepository.lock("research2026".toCharArray(), "device-1")

        assertFalse(coding.setCodingModeEnabled(true, "device-1"))
        // setAssistanceLevel returns the level in force, FULL, instead of the requested NONE.
        assertEquals(CodingAssistanceLevel.FULL, coding.setAssistanceLevel(CodingAssistanceLevel.NONE, "device-1"))
        // Coding Mode stays off and assistance stays FULL.
        assertEquals(CodingSettingsSnapshot(false, CodingAssistanceLevel.FULL, false), coding.currentSettings())
    }
}
