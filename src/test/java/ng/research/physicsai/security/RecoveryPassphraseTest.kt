/*
 * Checks how the export passphrase resolves when none is stored. A SecuritySecretsStore with the
 * debug fallback disabled refuses with IllegalArgumentException, and so does a
 * SecurityAuditService built on such a store, which also writes no debug audit entry. The
 * container's own service returns the default and logs DEBUG_DEFAULT_PASSPHRASE_USED.
 */
package ng.research.physicsai.security

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.security.secrets.SecuritySecretsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The passphrase a student's backup export is encrypted with when the researcher has set none. */
@RunWith(RobolectricTestRunner::class)
class RecoveryPassphraseTest {
    @Test
    fun withoutAStoredPassphraseReleaseRefusesAndDebugFallsBackOnTheRecord() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as PhysicsAiApp
        val refusal = assertThrows(IllegalArgumentException::class.java) {
            SecuritySecretsStore(app, allowDebugFallback = false).resolveRecoveryPassphrase()
        }
        assertEquals("Recovery passphrase is not configured. Set it in Researcher Data → Security.", refusal.message)

        val c = app.container
        // Bootstrap must finish before any repository is read.
        c.awaitBootstrap()
        val release = SecurityAuditService(c.auditRepository, SecuritySecretsStore(app, allowDebugFallback = false))
        // The inner runBlocking is needed because assertThrows takes a block that cannot suspend.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { release.resolveExportPassphrase("device-1") } }
        assertTrue(c.auditRepository.listRecent().none { it.operation == "DEBUG_DEFAULT_PASSPHRASE_USED" })
        // Unlike the service built just above, the container's own service falls back to the
        // default here.
        assertEquals("physics-ai-recovery", String(c.securityAuditService.resolveExportPassphrase("device-1")))
        // first() is expected to be the newest entry, the one just logged by the call above.
        assertEquals("DEBUG_DEFAULT_PASSPHRASE_USED", c.auditRepository.listRecent().first().operation)
    }
}
