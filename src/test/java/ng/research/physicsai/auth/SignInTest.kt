/*
 * Exercises student and researcher sign-in against the app's real container under Robolectric.
 * Each test checks the returned AuthResult and what the attempt leaves behind in the session
 * store, login events, exposures, devices, the audit log and WorkManager. The container's
 * bootstrap is awaited when the test class is built, so seeded accounts such as PHY001 and the
 * disabled PHY002 exist before any login runs. The database is closed after each test. Helpers
 * wrap the suspend login calls in runBlocking and cast a failure to read its message.
 */
package ng.research.physicsai.auth

import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.sync.SyncScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context = RuntimeEnvironment.getApplication() as PhysicsAiApp
    /**
     * awaitBootstrap must finish before the first login, or the seeded accounts these tests name
     * would not exist yet.
     */
    private val app = context.container.also { runBlocking { it.awaitBootstrap() } }

    @After
    fun close() = app.database.close()

    /**
     * Keeps only the operation names, so tests can check that an operation is present whatever its
     * order or count.
     */
    private suspend fun auditOperations() = app.auditRepository.listRecent().map { it.operation }

    // Each session's hook queues the sync work; true while it waits or runs.
    private fun syncQueued() = WorkManager.getInstance(context)
        .getWorkInfosForUniqueWork(SyncScheduler.WORK_NAME).get().any { !it.state.isFinished }

    private fun student(userId: String, code: String) =
        runBlocking { app.studentAuthRepository.login(userId, code.toCharArray()) }

    private fun researcher(code: String) = runBlocking { app.researcherAuthRepository.login(code.toCharArray()) }

    /**
     * A Success here throws ClassCastException, which fails the test with that error rather than
     * with an assertion message.
     */
    private fun AuthResult.message() = (this as AuthResult.Failure).message

    // Student sign-in: each refusal comes before the session is written.

    @Test
    fun blankUserIdIsAskedFor() {
        assertEquals("Enter your User ID.", student("  ", "1234").message())
    }

    @Test
    fun unknownUserIdGetsTheSameReplyAsAWrongCode() {
        // This is the same reply as for a wrong code, so the message does not reveal whether the
        // User ID exists.
        assertEquals("User ID or password code is incorrect.", student("PHY999", "1234").message())
    }

    @Test
    fun disabledAccountIsRefusedEvenWithItsCode() {
        assertEquals("This account is disabled. Contact your researcher.", student("PHY002", "1234").message())
    }

    @Test
    fun wrongCodeIsRefusedAndLoggedAsAFailedLogin() = runBlocking {
        assertEquals("User ID or password code is incorrect.", student("PHY001", "4321").message())

        // single() also proves that the failed attempt wrote exactly one login event.
        val event = app.database.loginEventDao().allOrdered().single()
        assertEquals("PHY001" to "Bad password", event.userId to event.failureReason)
        assertFalse(event.success)
        assertNull(app.sessionStore.read())
    }

    @Test
    fun goodCodeWritesTheSessionLoginEventAndExposure() = runBlocking {
        // Cancels any sync work queued earlier, so the later syncQueued check can only pass if
        // this login queues it.
        WorkManager.getInstance(context).cancelUniqueWork(SyncScheduler.WORK_NAME).result.get()
        assertFalse(syncQueued())
        // Leading spaces and lower case are accepted, and the stored student ID comes back
        // upper-cased as PHY001.
        val session = (student(" phy001 ", "1234") as AuthResult.Success).session

        assertEquals(session, app.sessionStore.read())
        assertEquals(UserRole.STUDENT to "PHY001", session.role to session.studentUserId)
        val event = app.database.loginEventDao().allOrdered().single()
        assertTrue(event.success)
        assertEquals(session.participantId, event.participantId)
        val exposure = app.database.interventionExposureDao().listAll().single()
        assertEquals("LOGIN" to session.deviceId, exposure.eventType to exposure.deviceId)
        // A first login leaves exactly one device row.
        assertEquals(1, app.database.deviceDao().count())
        assertTrue(syncQueued())
    }

    // Researcher sign-in with the access code, and its lockout.

    @Test
    fun accessCodeStartsAnAuditedResearcherSession() = runBlocking {
        val session = (researcher("research2026") as AuthResult.Success).session

        assertEquals(session, app.sessionStore.read())
        assertEquals(UserRole.RESEARCHER, session.role)
        assertTrue("RESEARCHER_LOGIN_SUCCESS" in auditOperations())
    }

    @Test
    fun fifthWrongCodeLocksOutEvenTheRightCode() {
        // The first four wrong codes get the ordinary refusal; the lockout message appears only on
        // the fifth.
        repeat(4) { assertEquals("Access code is incorrect.", researcher("wrong").message()) }

        assertTrue(researcher("wrong").message().startsWith("Too many failed attempts."))
        // Once locked out, even the correct code gets the lockout text, and no session is written.
        assertTrue(researcher("research2026").message().startsWith("Too many failed attempts."))
        assertNull(app.sessionStore.read())
    }
}
