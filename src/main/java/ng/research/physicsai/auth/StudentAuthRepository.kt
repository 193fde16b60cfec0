/*
 * Signs a student in with a user ID and password code, and records every attempt in the database.
 * login waits for bootstrap, normalizes the ID, and then checks in order for a blank ID, an
 * unknown account, a disabled account and a hash mismatch. Each failure writes a failed login
 * event through logFailure and returns a Failure message. On success, registerDevice updates the
 * device rows, the session goes to the secure store, a success login event and a LOGIN exposure
 * event are inserted, and then onLoginSuccess runs.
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
import ng.research.physicsai.database.DeviceHistoryEntity
import ng.research.physicsai.database.InterventionExposureEntity
import ng.research.physicsai.database.LoginEventEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.security.PasswordHasher
import ng.research.physicsai.security.session.SecureSessionStore

/**
 * awaitBootstrap and onLoginSuccess default to no-ops; clock supplies the one timestamp that every
 * row written by a login shares.
 */
class StudentAuthRepository(
    private val database: PhysicsAiDatabase,
    private val passwordHasher: PasswordHasher,
    private val sessionStore: SecureSessionStore,
    private val awaitBootstrap: suspend () -> Unit = {},
    private val onLoginSuccess: () -> Unit = {},
    private val clock: AppClock = AppClock.system,
) {
    // Returns Failure with a user-facing message, or Success carrying the stored session; DAO
    // exceptions are not caught here, so they reach the caller.
    suspend fun login(userIdRaw: String, passwordCode: CharArray): AuthResult =
        withContext(Dispatchers.IO) {
            // Suspends until the supplied bootstrap step finishes, before any DAO call is made.
            awaitBootstrap()
            // For example, " ab12 " becomes "AB12", so input case and surrounding spaces don't
            // matter, as long as getByUserId matches the uppercase form.
            val userId = userIdRaw.trim().uppercase()
            // The device ID is resolved before any validation, so even rejected attempts are
            // logged against a device.
            val deviceId = sessionStore.readOrCreateDeviceId()
            val now = clock.nowEpochMillis()

            // Whitespace-only input is trimmed to an empty string and lands here with no account
            // lookup.
            if (userId.isBlank()) {
                logFailure(UserRole.STUDENT, userId, null, deviceId, "User ID is required", now)
                return@withContext AuthResult.Failure("Enter your User ID.")
            }

            val account = database.studentAccountDao().getByUserId(userId)
            if (account == null) {
                logFailure(UserRole.STUDENT, userId, null, deviceId, "Unknown user", now)
                // This message matches the bad-password one, so the caller cannot tell an unknown
                // ID from a wrong code; only the logged reason differs.
                return@withContext AuthResult.Failure("User ID or password code is incorrect.")
            }

            // The disabled check comes before password verification, so a disabled account gets
            // its own message whatever code was entered.
            if (!account.active) {
                logFailure(UserRole.STUDENT, userId, account.participantId, deviceId, "Account disabled", now)
                return@withContext AuthResult.Failure("This account is disabled. Contact your researcher.")
            }

            // The salt is stored as unwrapped Base64; a malformed string makes Base64.decode throw
            // instead of returning a Failure.
            val salt = Base64.decode(account.saltBase64, Base64.NO_WRAP)
            val verified = passwordHasher.verify(passwordCode, salt, account.passwordHashBase64)
            if (!verified) {
                logFailure(UserRole.STUDENT, userId, account.participantId, deviceId, "Bad password", now)
                return@withContext AuthResult.Failure("User ID or password code is incorrect.")
            }

            registerDevice(deviceId, account.participantId, now)
            val session = AuthSession(
                role = UserRole.STUDENT,
                studentUserId = userId,
                participantId = account.participantId,
                deviceId = deviceId,
                loggedInAtEpochMillis = now,
            )
            // The session is persisted before the event rows, so if a later insert throws, the
            // session stays stored even though no Success is returned.
            sessionStore.write(session)
            database.loginEventDao().insert(
                LoginEventEntity(
                    eventId = UUID.randomUUID().toString(),
                    role = UserRole.STUDENT.name,
                    userId = userId,
                    participantId = account.participantId,
                    deviceId = deviceId,
                    success = true,
                    failureReason = null,
                    timestampEpochMillis = now,
                    appVersionName = "0.20.0-stage20",
                ),
            )
            // Records the login as an intervention exposure, with the normalized user ID as its
            // target.
            database.interventionExposureDao().insert(
                InterventionExposureEntity(
                    eventId = UUID.randomUUID().toString(),
                    participantId = account.participantId,
                    deviceId = deviceId,
                    eventType = "LOGIN",
                    targetId = userId,
                    targetVersion = null,
                    durationMillis = null,
                    timestampEpochMillis = now,
                    appVersionName = "0.20.0-stage20",
                ),
            )
            // Runs only after every write above has completed, just before Success is returned.
            onLoginSuccess()
            AuthResult.Success(session)
        }

    // Upserts the device row, keeping the first-seen time from any existing row. For example, a
    // first login at 1000 stores first=last=1000, and a later login at 5000 stores first=1000,
    // last=5000.
    private suspend fun registerDevice(deviceId: String, participantId: String, now: Long) {
        val existing = database.deviceDao().get(deviceId)
        val firstSeen = existing?.firstSeenEpochMillis ?: now
        database.deviceDao().upsert(
            DeviceEntity(
                deviceId = deviceId,
                firstSeenEpochMillis = firstSeen,
                lastSeenEpochMillis = now,
                appVersionName = "0.20.0-stage20",
            ),
        )
        // Links a participant to a device once; repeat logins add no history row, so linkedAt keeps
        // the first login.
        if (database.deviceHistoryDao().findLink(participantId, deviceId) == null) {
            database.deviceHistoryDao().insert(
                DeviceHistoryEntity(
                    id = UUID.randomUUID().toString(),
                    participantId = participantId,
                    deviceId = deviceId,
                    linkedAtEpochMillis = now,
                ),
            )
        }
    }

    // participantId is null when no account was found; reason is the internal text stored in the
    // row, separate from the message shown to the user.
    private suspend fun logFailure(
        role: UserRole,
        userId: String,
        participantId: String?,
        deviceId: String,
        reason: String,
        now: Long,
    ) {
        database.loginEventDao().insert(
            LoginEventEntity(
                eventId = UUID.randomUUID().toString(),
                role = role.name,
                userId = userId,
                participantId = participantId,
                deviceId = deviceId,
                success = false,
                failureReason = reason,
                timestampEpochMillis = now,
                appVersionName = "0.20.0-stage20",
            ),
        )
    }
}
