/*
 * Passes session reads, session clearing and device-ID lookup straight through to the injected
 * SecureSessionStore, adding no logic of its own.
 */
package ng.research.physicsai.auth

import ng.research.physicsai.core.auth.AuthSession
import ng.research.physicsai.security.session.SecureSessionStore

class SessionRepository(
    private val sessionStore: SecureSessionStore,
) {
    fun currentSession(): AuthSession? = sessionStore.read()

    fun clearSession() = sessionStore.clear()

    fun deviceId(): String = sessionStore.readOrCreateDeviceId()
}
