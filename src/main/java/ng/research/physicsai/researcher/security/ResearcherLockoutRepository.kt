/*
 * Tracks consecutive failed researcher logins in one stored security-state row and locks access
 * for fifteen minutes once five failures build up. status reads that row, reports the remaining
 * lock time and clears the counter once a lock has expired, while recordFailure stores the new
 * count and then returns status. verifyAccessCode checks a code against the stored credential's
 * salted hash. Every public method runs on the IO dispatcher.
 */
package ng.research.physicsai.researcher.security

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.ResearcherSecurityStateEntity
import ng.research.physicsai.security.PasswordHasher

class ResearcherLockoutRepository(
    private val database: PhysicsAiDatabase,
    private val passwordHasher: PasswordHasher,
    private val clock: AppClock = AppClock.system,
) {
    data class LockoutStatus(
        val locked: Boolean,
        val message: String? = null,
    )

    suspend fun status(): LockoutStatus = withContext(Dispatchers.IO) {
        val state = ensureState()
        val lockedUntil = state.lockedUntilEpochMillis
        when {
            lockedUntil != null && lockedUntil > clock.nowEpochMillis() -> {
                // Integer division truncates, so 14.5 minutes left shows as 14, and 30 seconds
                // left would give 0, which is raised to 1.
                val minutesRemaining = ((lockedUntil - clock.nowEpochMillis()) / 60_000L).coerceAtLeast(1L)
                LockoutStatus(
                    locked = true,
                    message = "Too many failed attempts. Try again in about $minutesRemaining minute(s).",
                )
            }
            // An expired lock clears the counter so the next failure starts again from one.
            lockedUntil != null -> {
                resetFailures()
                LockoutStatus(locked = false)
            }
            else -> LockoutStatus(locked = false)
        }
    }

    suspend fun recordFailure(): LockoutStatus = withContext(Dispatchers.IO) {
        val state = ensureState()
        val failures = state.consecutiveFailedLogins + 1
        // The fifth failure sets the lock, and each later failure recorded while locked pushes the
        // end time forward by a full fifteen minutes.
        val lockedUntil = if (failures >= MAX_FAILED_ATTEMPTS) {
            clock.nowEpochMillis() + LOCKOUT_DURATION_MILLIS
        } else {
            null
        }
        database.researcherSecurityStateDao().upsert(
            state.copy(
                consecutiveFailedLogins = failures,
                lockedUntilEpochMillis = lockedUntil,
            ),
        )
        // Reads the row just written, so the returned status already reflects a new lock.
        status()
    }

    suspend fun resetFailures(): Unit = withContext(Dispatchers.IO) {
        database.researcherSecurityStateDao().upsert(
            ResearcherSecurityStateEntity(
                consecutiveFailedLogins = 0,
                lockedUntilEpochMillis = null,
            ),
        )
    }

    suspend fun verifyAccessCode(accessCode: CharArray): Boolean = withContext(Dispatchers.IO) {
        // A missing or inactive credential is rejected without hashing.
        val credential = database.researcherCredentialDao().get() ?: return@withContext false
        if (!credential.active) {
            return@withContext false
        }
        val salt = Base64.decode(credential.saltBase64, Base64.NO_WRAP)
        passwordHasher.verify(accessCode, salt, credential.accessCodeHashBase64)
    }

    // Loads the stored security state, creating and persisting a default one if none exists yet.
    private suspend fun ensureState(): ResearcherSecurityStateEntity {
        val dao = database.researcherSecurityStateDao()
        return dao.get() ?: ResearcherSecurityStateEntity(consecutiveFailedLogins = 0, lockedUntilEpochMillis = null).also { dao.upsert(it) }
    }

    companion object {
        private const val MAX_FAILED_ATTEMPTS = 5
        private const val LOCKOUT_DURATION_MILLIS = 15L * 60L * 1000L
    }
}
