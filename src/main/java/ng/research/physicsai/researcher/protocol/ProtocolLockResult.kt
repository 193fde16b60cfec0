/*
 * Carries the outcome of a lock or unlock attempt back to the caller.
 */
package ng.research.physicsai.researcher.protocol

sealed class ProtocolLockResult {
    data class Failure(val message: String) : ProtocolLockResult()
    data class Success(val status: ProtocolLockStatus) : ProtocolLockResult()
}
