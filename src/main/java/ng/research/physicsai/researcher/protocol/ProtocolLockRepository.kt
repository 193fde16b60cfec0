/*
 * Keeps the research protocol locked or unlocked through one flag on the stored study settings
 * row, and reports it as a status or as a blocking message. Lock and unlock check the researcher
 * access code, read the settings and refuse a change to the state already held. They then upsert a
 * copied row and log an audit entry before returning the new status.
 */
package ng.research.physicsai.researcher.protocol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudySettingsEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.security.ResearcherLockoutRepository

/**
 * The clock defaults to the system clock; passing another AppClock fixes the times written by
 * lock, unlock and the fallback settings.
 */
class ProtocolLockRepository(
    private val database: PhysicsAiDatabase,
    private val lockoutRepository: ResearcherLockoutRepository,
    private val auditRepository: ResearcherAuditRepository,
    private val clock: AppClock = AppClock.system,
) {
    companion object {
        const val BLOCKED_MESSAGE =
            "Research protocol is locked. Unlock from the Data tab with your researcher access code before changing instruments, scoring, tutor rules, coding settings, or calibration."
    }

    /**
     * With no stored row this reports unlocked, with null time and device, taken from the fallback
     * settings.
     */
    suspend fun status(): ProtocolLockStatus = withContext(Dispatchers.IO) {
        readSettings().toStatus()
    }

    /**
     * Returns a human-readable blocking error when the protocol is locked, or null if editing is allowed.
     */
    suspend fun ensureUnlocked(): String? = withContext(Dispatchers.IO) {
        if (readSettings().protocolLocked) BLOCKED_MESSAGE else null
    }

    suspend fun lock(
        accessCode: CharArray,
        deviceId: String,
    ): ProtocolLockResult = withContext(Dispatchers.IO) {
        // The code is checked before settings are read, so a wrong code fails without writing or
        // auditing anything, whatever the lock state.
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext ProtocolLockResult.Failure("Incorrect researcher access code.")
        }
        val current = readSettings()
        // A second lock is refused, so the first lock's time and device are never overwritten.
        if (current.protocolLocked) {
            return@withContext ProtocolLockResult.Failure("Protocol is already locked.")
        }
        val now = clock.nowEpochMillis()
        // copy keeps the other settings fields, and one now value feeds both timestamps, so
        // locking at 1000 ms stores 1000 in each.
        val updated = current.copy(
            protocolLocked = true,
            protocolLockedAtEpochMillis = now,
            protocolLockedByDeviceId = deviceId,
            updatedAtEpochMillis = now,
        )
        // If no row was stored, this upsert persists the fallback defaults together with the lock.
        database.studySettingsDao().upsert(updated)
        // The audit entry is written only after the upsert returns, and only on success.
        auditRepository.log("PROTOCOL_LOCKED", "deviceId=$deviceId", deviceId = deviceId)
        ProtocolLockResult.Success(updated.toStatus())
    }

    suspend fun unlock(
        accessCode: CharArray,
        deviceId: String,
    ): ProtocolLockResult = withContext(Dispatchers.IO) {
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext ProtocolLockResult.Failure("Incorrect researcher access code.")
        }
        val current = readSettings()
        if (!current.protocolLocked) {
            return@withContext ProtocolLockResult.Failure("Protocol is not locked.")
        }
        val now = clock.nowEpochMillis()
        // Time and device are cleared to null so the status names no holder, while updatedAt still
        // advances.
        val updated = current.copy(
            protocolLocked = false,
            protocolLockedAtEpochMillis = null,
            protocolLockedByDeviceId = null,
            updatedAtEpochMillis = now,
        )
        database.studySettingsDao().upsert(updated)
        auditRepository.log("PROTOCOL_UNLOCKED", "deviceId=$deviceId", deviceId = deviceId)
        ProtocolLockResult.Success(updated.toStatus())
    }

    // Falls back to fresh, unlocked settings when none have been stored yet.
    private suspend fun readSettings() = database.studySettingsDao().get()
        ?: StudySettingsEntity(
            codingModeEnabled = false,
            codingAssistanceLevel = "FULL",
            assessmentIntegrityModeActive = false,
            protocolLocked = false,
            protocolLockedAtEpochMillis = null,
            protocolLockedByDeviceId = null,
            updatedAtEpochMillis = clock.nowEpochMillis(),
        )

    private fun StudySettingsEntity.toStatus() = ProtocolLockStatus(
        locked = protocolLocked,
        lockedAtEpochMillis = protocolLockedAtEpochMillis,
        lockedByDeviceId = protocolLockedByDeviceId,
    )
}
