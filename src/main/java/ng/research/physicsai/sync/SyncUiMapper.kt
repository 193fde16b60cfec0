/*
 * Picks one UI sync state by priority: conflicts beat pending items, which beat being offline, so
 * 2 pending while offline gives PENDING.
 */
package ng.research.physicsai.sync

object SyncUiMapper {
    fun from(pendingCount: Int, conflictCount: Int, backendOnline: Boolean): SyncUiState = when {
        conflictCount > 0 -> SyncUiState.CONFLICT
        pendingCount > 0 -> SyncUiState.PENDING
        !backendOnline -> SyncUiState.OFFLINE
        else -> SyncUiState.SYNCED
    }
}
