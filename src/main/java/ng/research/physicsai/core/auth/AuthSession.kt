/*
 * Holds one login's role, device, start time and optional student identifiers.
 */
package ng.research.physicsai.core.auth

data class AuthSession(
    val role: UserRole,
    val studentUserId: String? = null,
    val participantId: String? = null,
    val deviceId: String,
    val loggedInAtEpochMillis: Long,
)
