package ng.research.physicsai.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.database.SyncOutboxEntity

// Flags each row as in flight and counts the attempt before it is uploaded.
internal suspend fun SyncOutboxRepository.markSyncing(rows: List<SyncOutboxEntity>) = withContext(Dispatchers.IO) {
    // One timestamp for the whole batch, so every row gets matching updatedAt and
    // lastSyncStartedAt.
    val now = System.currentTimeMillis()
    rows.forEach {
        // Rows are written one at a time; an empty list writes nothing.
        database.syncOutboxDao().update(
            it.copy(
                status = "SYNCING",
                syncAttemptCount = it.syncAttemptCount + 1,
                updatedAt = now,
                lastSyncStartedAt = now
            )
        )
    }
}
