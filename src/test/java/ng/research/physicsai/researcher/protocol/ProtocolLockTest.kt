/*
 * Locks and unlocks the study protocol through ProtocolLockRepository, which takes the researcher
 * access code for both. While the protocol is locked, status names the locking device and
 * ensureUnlocked returns BLOCKED_MESSAGE. Once it is unlocked, ensureUnlocked returns null. Each
 * change is checked in the audit log.
 */
package ng.research.physicsai.researcher.protocol

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProtocolLockTest {
    private val app = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val protocol = app.protocolLockRepository

    @After
    fun close() = app.database.close()

    private suspend fun auditOperations() = app.auditRepository.listRecent().map { it.operation }

    @Test
    fun lockBlocksEditsUntilUnlocked() = runBlocking {
        // Locking records the calling device's id.
        assertTrue(protocol.lock("research2026".toCharArray(), "device-1") is ProtocolLockResult.Success)
        assertEquals("device-1", protocol.status().lockedByDeviceId)
        assertEquals(ProtocolLockRepository.BLOCKED_MESSAGE, protocol.ensureUnlocked())

        assertTrue(protocol.unlock("research2026".toCharArray(), "device-1") is ProtocolLockResult.Success)
        // Unlocking sets the locking device and the remaining status field back to null.
        assertEquals(ProtocolLockStatus(false, null, null), protocol.status())
        assertNull(protocol.ensureUnlocked())
        // Both operations are logged; their order is not checked.
        assertTrue(auditOperations().containsAll(listOf("PROTOCOL_LOCKED", "PROTOCOL_UNLOCKED")))
    }

    @Test
    fun wrongAccessCodeLeavesTheProtocolUnlocked() = runBlocking {
        // A wrong access code returns a failure and leaves the status unlocked.
        val result = protocol.lock("research2025".toCharArray(), "device-1")

        assertEquals(ProtocolLockResult.Failure("Incorrect researcher access code."), result)
        assertFalse(protocol.status().locked)
    }
}
