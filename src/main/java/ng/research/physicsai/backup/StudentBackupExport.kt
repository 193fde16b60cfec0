package ng.research.physicsai.backup

/**
 * A student's encrypted device backup; everything but encryptedBody can be shown without
 * decrypting.
 */
data class StudentBackupExport(
    val backupId: String,
    val participantId: String,
    val sourceDeviceId: String,
    val recordCount: Int,
    val encryptedBody: String,
)
