/*
 * Background WorkManager job that syncs local data: it takes the device and participant ids from
 * the current session, passes them to the sync repository, and reports success, or asks
 * WorkManager to retry when any exception is thrown.
 */
package ng.research.physicsai.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ng.research.physicsai.PhysicsAiApp

class SyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        val app = applicationContext as PhysicsAiApp
        val session = app.container.sessionRepository.currentSession()
        // Without a session there is no participant id, and the device id comes from the session
        // store, which reads an existing one or creates it.
        val deviceId = session?.deviceId ?: app.container.sessionStore.readOrCreateDeviceId()
        val participantId = session?.participantId
        return try {
            app.container.syncRepository.performSync(deviceId, participantId)
            ListenableWorker.Result.success()
        } catch (_: Exception) {
            ListenableWorker.Result.retry()
        }
    }
}
