/*
 * Outbox counts by state plus the last sync time, which may be null.
 */
package ng.research.physicsai.sync

data class SyncStatusSummary(val pendingCount: Int, val syncedCount: Int, val conflictCount: Int, val lastSyncedAtEpochMillis: Long?)
