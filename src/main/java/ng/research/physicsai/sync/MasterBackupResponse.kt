/*
 * Carries a backup's identifier, its database SHA-256 checksum and JSON payload.
 */
package ng.research.physicsai.sync

data class MasterBackupResponse(
    val backupId: String,
    val dbChecksumSha256: String,
    val payloadJson: String
)
