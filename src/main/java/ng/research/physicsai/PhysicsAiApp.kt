package ng.research.physicsai

import android.app.Application
import androidx.work.Configuration
import ng.research.physicsai.core.memory.MemoryMetrics
import ng.research.physicsai.di.AppContainer

/**
 * The Application: holds the AppContainer that the screens and SyncWorker reach, and records the
 * memory readings that the researcher's Data tab shows. WorkManager initialises on demand from
 * getWorkManagerConfiguration, since the app's manifest carries no startup initializer for it.
 */
class PhysicsAiApp : Application(), Configuration.Provider {
    val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        MemoryMetrics.recordStartup(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        MemoryMetrics.recordTrimLevel(level)
        MemoryMetrics.recordSample(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
