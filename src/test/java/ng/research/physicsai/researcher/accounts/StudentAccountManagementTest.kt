/*
 * Checks StudentAccountRepository against the bootstrapped database. Each operation takes the
 * researcher access code and a device id, and a wrong code creates nothing. Successful changes are
 * observed through sign-in results, the stored accounts and the operation names in the audit log.
 */
package ng.research.physicsai.researcher.accounts

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.core.auth.AuthResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StudentAccountManagementTest {
    private val app = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val accounts = app.studentAccountRepository

    @After
    fun close() = app.database.close()

    private suspend fun auditOperations() = app.auditRepository.listRecent().map { it.operation }

    private fun code() = "research2026".toCharArray()

    private fun signIn(userId: String, code: String) =
        runBlocking { app.studentAuthRepository.login(userId, code.toCharArray()) }

    /**
     * Fails with a cast error when the operation did not succeed.
     */
    private fun AccountOperationResult.credentials() = (this as AccountOperationResult.Success).credentials

    @Test
    fun wrongAccessCodeCreatesNothing() = runBlocking {
        // A wrong code returns a failure and writes no account row.
        val result = accounts.generateSingle("PHY010", "research2025".toCharArray(), "device-1")

        assertEquals(AccountOperationResult.Failure("Access code is incorrect."), result)
        assertNull(app.database.studentAccountDao().getByUserId("PHY010"))
    }

    @Test
    fun newAccountSignsInWithItsGeneratedCode() = runBlocking {
        // The user id is trimmed and upper-cased, so " phy010 " becomes PHY010.
        val credential = accounts.generateSingle(" phy010 ", code(), "device-1").credentials().single()

        assertEquals("PHY010", credential.userId)
        // The generated code is exactly four digits.
        assertTrue(credential.passwordCode.matches(Regex("\\d{4}")))
        assertTrue(signIn("PHY010", credential.passwordCode) is AuthResult.Success)
        assertTrue("STUDENT_ACCOUNT_CREATED" in auditOperations())
    }

    @Test
    fun existingUserIdIsNotCreatedAgain() = runBlocking {
        val result = accounts.generateSingle("PHY001", code(), "device-1")

        // PHY001 is seeded, so a second account with that id is refused.
        assertEquals(AccountOperationResult.Failure("User ID PHY001 already exists."), result)
    }

    @Test
    fun rangeCreatesTheMissingIdsAndSkipsTheSeededOnes() = runBlocking {
        // The range is inclusive, four ids: the two seeded ones are skipped and the other two
        // created.
        val result = accounts.generateRange("PHY001-PHY004", code(), "device-1") as AccountOperationResult.Success

        assertEquals(listOf("PHY003", "PHY004"), result.credentials.map { it.userId })
        assertEquals(listOf("PHY001", "PHY002"), result.skippedUserIds)
        // Two seeded accounts plus two created ones.
        assertEquals(4, accounts.listAccounts().size)
    }

    @Test
    fun deactivatedAccountCanNoLongerSignIn() = runBlocking {
        accounts.setActive("PHY001", false, code(), "device-1")

        // PHY001's seeded code 1234 is now refused with the disabled-account message.
        val refusal = signIn("PHY001", "1234") as AuthResult.Failure
        assertEquals("This account is disabled. Contact your researcher.", refusal.message)
        assertTrue("STUDENT_ACCOUNT_DEACTIVATED" in auditOperations())
    }

    @Test
    fun resetCodeIsTheOneThatSignsIn() = runBlocking {
        // A reset returns exactly one credential, and its new code is the one that signs in.
        val credential = accounts.resetPassword("PHY001", code(), "device-1").credentials().single()

        assertTrue(signIn("PHY001", credential.passwordCode) is AuthResult.Success)
        assertTrue("STUDENT_PASSWORD_RESET" in auditOperations())
    }
}
