/*
 * Login outcome: either a session on success or a failure message.
 */
package ng.research.physicsai.core.auth

sealed class AuthResult {
    data class Success(val session: AuthSession) : AuthResult()

    data class Failure(val message: String) : AuthResult()
}
