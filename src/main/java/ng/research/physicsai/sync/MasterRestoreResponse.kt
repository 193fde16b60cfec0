/*
 * Reports the restored backup, its master record count and an optional earlier checksum.
 */
package ng.research.physicsai.sync

data class MasterRestoreResponse(
    val backupId: String,
    val masterRecords: Int,
    val previousChecksum: String?
)
