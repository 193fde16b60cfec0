/*
 * Holds the lock state copied from study settings; unlock leaves both nullable fields null.
 */
package ng.research.physicsai.researcher.protocol

data class ProtocolLockStatus(
    val locked: Boolean,
    val lockedAtEpochMillis: Long?,
    val lockedByDeviceId: String?,
)
