/*
 * Authenticates the researcher role against one stored credential and, on success, starts a
 * researcher session. login runs on the IO dispatcher and first waits for the injected bootstrap
 * step. It then checks lockout, the credential and the access code in that order, stopping at the
 * first failure. Each failure writes a failed login event and an audit entry, and a bad code also
 * counts toward lockout. Success clears the failure count, records the device, persists the
 * session, and logs a success event and an audit entry.
 */
package ng.research.physicsai.auth

import android.util.Base64
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.core.auth.AuthSession
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.DeviceEntity
import ng.research.physicsai.database.LoginEventEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.security.ResearcherLockoutRepository
import ng.research.physicsai.security.PasswordHasher
import ng.research.physicsai.security.session.SecureSessionStore

class ResearcherAuthRepository(
    private val database: PhysicsAiDatabase,
    private val passwordHasher: PasswordHasher,
    private val sessionStore: SecureSessionStore,
    private val lockoutRepository: ResearcherLockoutRepository,
    private val auditRepository: ResearcherAuditRepository,
    private val awaitBootstrap: suspend () -> Unit = {},
    private val clock: AppClock = AppClock.system
) {
    // Lockout, a missing credential and a bad code all come back as Failure with a user-facing
    // message, not as exceptions.
    suspend fun login(accessCode: CharArray): AuthResult = withContext(Dispatchers.IO) {
        awaitBootstrap()
        // The device id is obtained before any check, so locked and failed attempts are also
        // attributed to this device.
        val deviceId = sessionStore.readOrCreateDeviceId()
        val now = clock.nowEpochMillis()
        val lockout = lockoutRepository.status()
        // Lockout is checked before verification, so while locked no code is tested and
        // recordFailure is not called.
        if (lockout.locked) {
            auditRepository.log("RESEARCHER_LOGIN_LOCKED", lockout.message ?: "Locked", deviceId)
            logFailure(deviceId, "Locked out", now)
            return@withContext AuthResult.Failure(lockout.message ?: "Researcher access is temporarily locked.")
        }

        val credential = database.researcherCredentialDao().get()
        // An inactive credential is handled exactly like a missing one.
        if (credential == null || !credential.active) {
            logFailure(deviceId, "No researcher credential", now)
            auditRepository.log("RESEARCHER_LOGIN_FAILURE", "No researcher credential", deviceId)
            return@withContext AuthResult.Failure("Researcher access is not configured.")
        }

        // The salt is stored as unwrapped Base64 text and decoded here, while the stored hash is
        // passed to verify still encoded.
        val salt = Base64.decode(credential.saltBase64, Base64.NO_WRAP)
        val valid = passwordHasher.verify(accessCode, salt, credential.accessCodeHashBase64)
        if (!valid) {
            logFailure(deviceId, "Bad access code", now)
            // A non-null message in the status returned after recording this failure replaces the
            // generic incorrect-code text.
            val afterFailure = lockoutRepository.recordFailure()
            auditRepository.log("RESEARCHER_LOGIN_FAILURE", "Bad access code", deviceId)
            return@withContext AuthResult.Failure(afterFailure.message ?: "Access code is incorrect.")
        }
        // The failure counter is cleared only after a verified code.
        lockoutRepository.resetFailures()

        // Reading the existing row keeps the original first-seen time across upserts, while a new
        // device gets now for both timestamps.
        val existingDevice = database.deviceDao().get(deviceId)
        database.deviceDao().upsert(
            DeviceEntity(
                deviceId = deviceId,
                firstSeenEpochMillis = existingDevice?.firstSeenEpochMillis ?: now,
                lastSeenEpochMillis = now,
                appVersionName = "0.20.0-stage20"
            )
        )

        val session = AuthSession(
            role = UserRole.RESEARCHER,
            studentUserId = null,
            participantId = null,
            deviceId = deviceId,
            loggedInAtEpochMillis = now
        )
        // The session is stored before the success event and audit entry are written.
        sessionStore.write(session)
        database.loginEventDao().insert(
            LoginEventEntity(
                eventId = UUID.randomUUID().toString(),
                role = "RESEARCHER",
                userId = null,
                participantId = null,
                deviceId = deviceId,
                success = true,
                failureReason = null,
                timestampEpochMillis = now,
                appVersionName = "0.20.0-stage20"
            )
        )
        auditRepository.log("RESEARCHER_LOGIN_SUCCESS", "Researcher session started", deviceId)
        AuthResult.Success(session)
    }

    // Uses the caller's timestamp, so the failed event carries the same time as the attempt that
    // produced it.
    private suspend fun logFailure(deviceId: String, reason: String, now: Long) {
        database.loginEventDao().insert(
            LoginEventEntity(
                eventId = UUID.randomUUID().toString(),
                role = "RESEARCHER",
                userId = null,
                participantId = null,
                deviceId = deviceId,
                success = false,
                failureReason = reason,
                timestampEpochMillis = now,
                appVersionName = "0.20.0-stage20"
            )
        )
    }
}
