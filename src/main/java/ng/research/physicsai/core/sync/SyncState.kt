/*
 * Lists the sync states for a record that is stored locally.
 */
package ng.research.physicsai.core.sync

enum class SyncState {
    LOCAL_ONLY,
    QUEUED,
    SYNCING,
    SYNCED,
    FAILED,
    CONFLICT,
}
