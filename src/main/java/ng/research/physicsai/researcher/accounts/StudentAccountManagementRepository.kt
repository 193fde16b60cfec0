/*
 * Manages student login accounts for the researcher side of the app: it lists them, creates one
 * account or a range of accounts, resets passwords and switches accounts on or off. Every method
 * that changes data runs on the IO dispatcher and first checks the researcher access code through
 * the lockout repository. It then reads or writes the student account DAO and records an audit
 * event whenever something actually changed. Creating an account adds a participant row and a
 * student account row that share the same participant id. Each account gets a fresh four-digit
 * code, hashed with its own salt, and the plain code is handed back only inside the returned
 * result.
 */
package ng.research.physicsai.researcher.accounts

import android.util.Base64
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.identity.ParticipantId
import ng.research.physicsai.core.identity.StudentIdRangeParser
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.ParticipantEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudentAccountEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.security.ResearcherLockoutRepository
import ng.research.physicsai.security.PasswordHasher

class StudentAccountManagementRepository(
    private val database: PhysicsAiDatabase,
    private val passwordHasher: PasswordHasher,
    private val auditRepository: ResearcherAuditRepository,
    private val lockoutRepository: ResearcherLockoutRepository,
    private val clock: AppClock = AppClock.system,
    private val random: SecureRandom = SecureRandom()
) {
    /**
     * A blank query lists every account. Otherwise the query is trimmed and uppercased before the
     * DAO search, so " phy0 " is searched as "PHY0".
     */
    suspend fun listAccounts(query: String = ""): List<StudentAccountRow> = withContext(Dispatchers.IO) {
        val accounts = if (query.isBlank()) {
            database.studentAccountDao().listAll()
        } else {
            database.studentAccountDao().search(query.trim().uppercase())
        }
        accounts.map { it.toRow() }
    }

    suspend fun generateSingle(
        rawUserId: String,
        accessCode: CharArray,
        deviceId: String
    ): AccountOperationResult = withContext(Dispatchers.IO) {
        // The access code is checked before the user ID is looked at, so a wrong code fails the
        // same way whatever ID was typed.
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext AccountOperationResult.Failure("Access code is incorrect.")
        }
        // The normalized form is the one that is validated, checked for duplicates and stored, so
        // all three steps see the same ID.
        val userId = StudentIdRangeParser.normalizeUserId(rawUserId)
        if (!StudentIdRangeParser.isValidUserId(userId)) {
            return@withContext AccountOperationResult.Failure("User ID must look like PHY001.")
        }
        val dao = database.studentAccountDao()
        // An existing ID is rejected rather than overwritten, so its password and participant link
        // stay as they were.
        if (dao.getByUserId(userId) != null) {
            return@withContext AccountOperationResult.Failure("User ID $userId already exists.")
        }
        val credential = createAccount(userId)
        auditRepository.log("STUDENT_ACCOUNT_CREATED", userId, deviceId)
        AccountOperationResult.Success(listOf(credential))
    }

    suspend fun generateRange(
        rawRange: String,
        accessCode: CharArray,
        deviceId: String
    ): AccountOperationResult = withContext(Dispatchers.IO) {
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext AccountOperationResult.Failure("Access code is incorrect.")
        }
        // Only IllegalArgumentException is turned into a Failure, using the parser's message or
        // "Invalid range." when that message is null. Other exceptions propagate to the caller.
        val range = try {
            StudentIdRangeParser.parseRange(rawRange)
        } catch (error: IllegalArgumentException) {
            return@withContext AccountOperationResult.Failure(error.message ?: "Invalid range.")
        }
        val created = mutableListOf<GeneratedCredential>()
        val skipped = mutableListOf<String>()
        // Each ID is checked on its own, so a partly taken range still creates the free IDs. For
        // example, in a range of three where the middle ID exists, two are created and one is
        // skipped.
        StudentIdRangeParser.expand(range).forEach { userId ->
            if (database.studentAccountDao().getByUserId(userId) != null) {
                skipped.add(userId)
            } else {
                created.add(createAccount(userId))
            }
        }
        // Failure is returned only when nothing was created, which happens when every ID in the
        // range already existed.
        if (created.isEmpty()) {
            return@withContext AccountOperationResult.Failure("No new accounts were created. All IDs already exist.")
        }
        // The summary uses the first and last IDs actually created, not the requested bounds. If
        // PHY001 existed in PHY001..PHY003, it reads "PHY002..PHY003 (2 created)".
        val summary = "${created.first().userId}..${created.last().userId} (${created.size} created)"
        auditRepository.log("STUDENT_ACCOUNTS_RANGE_CREATED", summary, deviceId)
        AccountOperationResult.Success(created, skipped)
    }

    suspend fun resetPassword(
        userId: String,
        accessCode: CharArray,
        deviceId: String
    ): AccountOperationResult = withContext(Dispatchers.IO) {
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext AccountOperationResult.Failure("Access code is incorrect.")
        }
        val dao = database.studentAccountDao()
        val account = dao.getByUserId(userId)
            ?: return@withContext AccountOperationResult.Failure("Account not found.")
        // The new hash and the new salt are written together, so the old salt is never paired with
        // the new hash. The salt uses NO_WRAP Base64, the same encoding createAccount uses.
        val password = generatePasswordCode()
        val salt = passwordHasher.generateSalt()
        val hash = passwordHasher.hash(password.toCharArray(), salt)
        val encodedSalt = Base64.encodeToString(salt, Base64.NO_WRAP)
        dao.updatePassword(account.userId, hash, encodedSalt)
        auditRepository.log("STUDENT_PASSWORD_RESET", userId, deviceId)
        // The plain code exists only in this result. The database keeps just the hash and the
        // salt.
        AccountOperationResult.Success(listOf(GeneratedCredential(userId, password)))
    }

    suspend fun setActive(
        userId: String,
        active: Boolean,
        accessCode: CharArray,
        deviceId: String
    ): AccountOperationResult = withContext(Dispatchers.IO) {
        if (!lockoutRepository.verifyAccessCode(accessCode)) {
            return@withContext AccountOperationResult.Failure("Access code is incorrect.")
        }
        val dao = database.studentAccountDao()
        val account = dao.getByUserId(userId)
            ?: return@withContext AccountOperationResult.Failure("Account not found.")
        // When the account is already in the requested state, the method returns an empty Success
        // with no write and no audit entry.
        if (account.active == active) {
            return@withContext AccountOperationResult.Success(emptyList())
        }
        dao.setActive(userId, active)
        auditRepository.log(
            if (active) "STUDENT_ACCOUNT_ACTIVATED" else "STUDENT_ACCOUNT_DEACTIVATED",
            userId,
            deviceId
        )
        AccountOperationResult.Success(emptyList())
    }

    /**
     * This method does not check the access code itself, so callers must do that first. The
     * participant row is inserted before the account row so the account can reference its id, and
     * both rows share the same timestamp.
     */
    private suspend fun createAccount(userId: String): GeneratedCredential {
        val now = clock.nowEpochMillis()
        val participantId = ParticipantId.newId().value
        database.participantDao().insert(
            ParticipantEntity(
                participantId = participantId,
                createdAtEpochMillis = now
            )
        )
        val password = generatePasswordCode()
        val salt = passwordHasher.generateSalt()
        val hash = passwordHasher.hash(password.toCharArray(), salt)
        database.studentAccountDao().insert(
            StudentAccountEntity(
                userId = userId,
                participantId = participantId,
                passwordHashBase64 = hash,
                saltBase64 = Base64.encodeToString(salt, Base64.NO_WRAP),
                active = true,
                createdAtEpochMillis = now
            )
        )
        return GeneratedCredential(userId = userId, passwordCode = password)
    }

    // Four-digit code in the range 1000..9999.
    private fun generatePasswordCode(): String = (1000 + random.nextInt(9000)).toString()

    /**
     * Only the ID, the active flag and the creation time are copied, so the hash and the salt
     * never reach the list shown to researchers.
     */
    private fun StudentAccountEntity.toRow(): StudentAccountRow = StudentAccountRow(
        userId = userId,
        active = active,
        createdAtEpochMillis = createdAtEpochMillis
    )
}
