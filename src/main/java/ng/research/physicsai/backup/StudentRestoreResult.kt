/*
 * Immutable value holding a restore's identifiers, old and new device ids, restored-record count
 * and two flags.
 */
package ng.research.physicsai.backup

data class StudentRestoreResult(
    val backupId: String,
    val participantId: String,
    val participantIdValidated: Boolean,
    val previousDeviceId: String,
    val newDeviceId: String,
    val recordsRestored: Int,
    val backendDeviceRegistered: Boolean,
)
