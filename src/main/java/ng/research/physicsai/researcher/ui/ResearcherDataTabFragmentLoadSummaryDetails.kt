/*
 * Fills the researcher data tab with export counts, protocol lock state, memory metrics and sync
 * status, reading each from the app container in turn. The local sync status and the backend
 * health check feed both the sync banner and the health summary text. The remote researcher health
 * call is wrapped so that a failure shows zero counts. Every view write goes through the nullable
 * binding, so a detached view skips the updates while the reads still run.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.core.memory.MemoryMetrics
import ng.research.physicsai.sync.SyncBannerBinder
import ng.research.physicsai.sync.SyncUiMapper

internal suspend fun ResearcherDataTabFragment.loadSummaryDetails(app: PhysicsAiApp) {
    val summary = app.container.researchExportRepository.summary()
    // A missing latest export id or checksum is shown as "None".
    binding?.researchDataSummaryText?.text =
        getString(
            R.string.researcher_data_summary,
            summary.participantCount,
            summary.rawObservationCount,
            summary.derivedRecordCount,
            summary.exportPackageCount,
            summary.latestExportId ?: "None",
            summary.latestChecksum ?: "None",
        )
    app.container.protocolLockRepository.status().let { lockStatus ->
        binding?.protocolLockStatusText?.text =
            if (lockStatus.locked) {
                // A lock with no recorded device or time shows "unknown" and 0 as the timestamp.
                getString(
                    R.string.protocol_lock_status_locked,
                    lockStatus.lockedByDeviceId ?: "unknown",
                    lockStatus.lockedAtEpochMillis ?: 0L,
                )
            } else {
                getString(R.string.protocol_lock_status_unlocked)
            }
        // The button offers the opposite of the current state: Unlock when locked, Lock when
        // unlocked.
        binding?.toggleProtocolLockButton?.text =
            if (lockStatus.locked) getString(R.string.protocol_lock_action_unlock)
            else getString(R.string.protocol_lock_action_lock)
    }
    binding?.memoryMetricsText?.text = MemoryMetrics.summary(requireContext())
    val localSync = app.container.syncRepository.status()
    // The health check runs only once, and both the banner mapper and the backend label use its
    // result.
    val backendOnline = app.container.syncApiClient.healthCheck()
    binding?.researcherSyncBanner?.let { banner ->
        SyncBannerBinder.bind(
            banner,
            SyncUiMapper.from(localSync.pendingCount, localSync.conflictCount, backendOnline),
            localSync.pendingCount,
            localSync.conflictCount,
        )
    }
    val backendLabel =
        if (backendOnline) getString(R.string.researcher_sync_backend_connected)
        else getString(R.string.researcher_sync_backend_unreachable)
    // Remote health is optional; when it fails the summary falls back to zero counts.
    val remoteHealth =
        runCatching { app.container.syncRepository.researcherHealth("59970df82dfd9a46f2ed25f7cc7a0b6e0a825832f9265e35") }
            .getOrNull()
    // The pending count always comes from the local status, even when remote health is
    // unavailable.
    binding?.researchSyncHealthText?.text =
        remoteHealth?.let {
            getString(
                R.string.researcher_sync_health_summary,
                backendLabel,
                it.participants,
                it.activeDevices,
                it.masterRecords,
                it.syncedToday,
                it.conflicts,
                it.rejected,
                localSync.pendingCount,
            )
        } ?: getString(
            R.string.researcher_sync_health_summary,
            backendLabel,
            0,
            0,
            0,
            0,
            0,
            0,
            localSync.pendingCount,
        )
}
