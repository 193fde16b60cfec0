/*
 * Runs background sync end to end under Robolectric. A student's sign-in schedules the unique
 * periodic work, WorkManager runs SyncWorker against StudyServerStandIn, and each test then reads
 * the outbox, the audit log and the work state. start() must launch the server before the lazy
 * container is first built, because the container takes the server's base URL from a system
 * property when it is constructed. Each test gets its own WorkManager delegate, which stop()
 * clears again. The first test checks that the outbox is delivered once and not resent; the second
 * checks that a run with the server down still succeeds, changes nothing and reads as OFFLINE.
 */
package ng.research.physicsai.sync

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.core.auth.AuthResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Background sync as the app runs it: a student's sign-in calls SyncPackage.schedule, SyncScheduler
 * enqueues the periodic work and WorkManager runs SyncWorker against the study server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {
    private val server = StudyServerStandIn()
    private val app = RuntimeEnvironment.getApplication() as PhysicsAiApp
    /**
     * Lazy so that AppContainer is built only after start() has set physicsai.syncBaseUrl; built
     * any earlier, it would not see this test's server URL.
     */
    private val container by lazy { app.container }
    private lateinit var baseUrl: String

    @Before
    fun start() {
        baseUrl = server.start()
        // WorkManager keeps its instance in a static that outlives a Robolectric test's app, so each
        // test gets one built on its own app as the on-demand start builds it.
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    @After
    fun stop() {
        // Dropping the delegate stops the next test from reaching this test's WorkManager
        // instance, which is tied to this test's app.
        WorkManagerImpl.setDelegate(null)
        server.stop()
    }

    private fun signIn(): String = runBlocking {
        // A login that returns anything but Success fails the test at this cast.
        val result = container.studentAuthRepository.login("PHY001", "1234".toCharArray())
        (result as AuthResult.Success).session.participantId!!
    }

    /** WorkManager starts a worker from the main looper, so nothing runs until this idles it. */
    private fun awaitWork(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 20 ms for up to 30 s, idling the main looper on each pass so that
        // WorkManager can start and finish workers.
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "the sync work did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun awaitScheduledRun() = awaitWork {
        val completed = runBlocking { container.auditRepository.listRecent() }.count { it.operation == "SYNC_COMPLETED" }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncScheduler.WORK_NAME).get().single()
        // A periodic run that has finished puts its unique work back to ENQUEUED for the next
        // period, so one SYNC_COMPLETED audit entry together with that state marks the first run
        // as done; single() fails unless exactly one work entry has the name.
        completed == 1 && work.state == WorkInfo.State.ENQUEUED
    }

    /** Another run of SyncWorker, as the period's next one would be. */
    private fun runSyncWorker(): WorkInfo.State {
        val request = OneTimeWorkRequest.from(SyncWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Stops on any finished state (SUCCEEDED, FAILED or CANCELLED) and leaves the caller to
        // assert which one it was.
        awaitWork { workManager.getWorkInfoById(request.id).get().state.isFinished }
        return workManager.getWorkInfoById(request.id).get().state
    }

    private fun outbox() = runBlocking { container.database.syncOutboxDao().listAll() }

    @Test
    fun signInSchedulesSyncThatSendsTheOutboxOnce() {
        val participantId = signIn()
        runBlocking { container.practise(participantId) }
        awaitScheduledRun()

        val sent = outbox()
        assertEquals(
            setOf("login_events", "intervention_exposure_events", "practice_sessions", "practice_responses"),
            sent.map { it.entityTable }.toSet(),
        )
        // An attempt count of 1 on every record shows that each one went out exactly once, in the
        // scheduled run.
        assertTrue(sent.all { it.syncState == "SYNCED" && it.syncAttemptCount == 1 })
        val health = runBlocking { SyncApiClient(baseUrl).researcherSyncHealth(StudyServerStandIn.RESEARCHER_TOKEN) }
        assertEquals(listOf(1, 1, 4), listOf(health.participants, health.activeDevices, health.masterRecords))

        // The second run must succeed and leave the outbox exactly as it was, attempt counts
        // included, so no record is sent again.
        assertEquals(WorkInfo.State.SUCCEEDED, runSyncWorker())
        assertEquals(sent, outbox())
    }

    @Test
    fun withTheStandInStoppedSyncReportsOfflineAndTheOutboxKeepsItsRecords() {
        signIn()
        awaitScheduledRun()
        val held = outbox()
        // With the process gone, the next run's requests go to a closed port.
        server.stop()

        assertEquals(WorkInfo.State.SUCCEEDED, runSyncWorker())
        assertEquals(held, outbox())
        val status = runBlocking { container.syncRepository.status() }
        val online = runBlocking { container.syncApiClient.healthCheck() }
        assertEquals(SyncUiState.OFFLINE, SyncUiMapper.from(status.pendingCount, status.conflictCount, online))
    }
}
