/*
 * Checks the passphrase encryption used by student backups and the export and restore path between
 * two app containers. The round-trip test seeds practice records on the app's own container and
 * exports them encrypted with that device's export passphrase. It restores them into a fresh
 * container from newDevice, then reads the server's master backup to see that the new device was
 * registered there. A second test shows that a restore for the wrong participant throws before it
 * changes the device ID or records a recovery. The server is started inside a test and stopped
 * after each one.
 */
package ng.research.physicsai.backup

import javax.crypto.AEADBadTagException
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.sync.StudyServerStandIn
import ng.research.physicsai.sync.SyncApiClient
import ng.research.physicsai.sync.newDevice
import ng.research.physicsai.sync.participantIdOf
import ng.research.physicsai.sync.practise
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StudentBackupTest {
    /**
     * Only the test that needs a base URL starts the server, but stop runs after every test.
     */
    private val server = StudyServerStandIn()
    private val app = RuntimeEnvironment.getApplication() as PhysicsAiApp

    @After
    fun stop() = server.stop()

    @Test
    fun encryptedTextOpensWithItsPassphraseOnly() {
        val sealed = BackupCrypto.encrypt("PHY001: 3/4 correct", "river-stone".toCharArray())

        assertEquals("PHY001: 3/4 correct", BackupCrypto.decrypt(sealed, "river-stone".toCharArray()))
        // A passphrase that differs by one trailing character fails authenticated decryption with
        // AEADBadTagException; it does not return wrong text.
        assertThrows(AEADBadTagException::class.java) { BackupCrypto.decrypt(sealed, "river-stones".toCharArray()) }
    }

    @Test
    fun backupRestoredOnANewDeviceBringsBackTheRecordsAndRegistersThatDevice() = runBlocking {
        val baseUrl = server.start()
        val old = app.container
        old.awaitBootstrap()
        val participantId = old.participantIdOf("PHY001")
        old.practise(participantId)
        val sessions = old.database.practiceSessionDao().listAll()
        val responses = old.database.practiceResponseDao().listAll()
        val oldDeviceId = old.sessionRepository.deviceId()
        // The passphrase is resolved once for the old device ID and used for both export and
        // restore.
        val passphrase = old.securityAuditService.resolveExportPassphrase(oldDeviceId)
        val backup = old.studentDeviceBackupRepository.exportEncryptedBackup(participantId, oldDeviceId, passphrase)

        val device = app.newDevice()
        // The new container starts with no practice sessions, so matching lists afterwards can
        // only come from the restore.
        assertEquals(0, device.database.practiceSessionDao().listAll().size)
        val result = device.studentDeviceBackupRepository.restoreEncryptedBackup(backup.encryptedBody, participantId, passphrase)

        assertEquals(sessions, device.database.practiceSessionDao().listAll())
        assertEquals(responses, device.database.practiceResponseDao().listAll())
        assertEquals(backup.recordCount, result.recordsRestored)
        assertEquals(oldDeviceId, result.previousDeviceId)
        // The restore reports the device ID found in the backup, assigns a fresh one and makes
        // that the current device ID.
        assertNotEquals(oldDeviceId, result.newDeviceId)
        assertEquals(result.newDeviceId, device.sessionRepository.deviceId())
        assertTrue(result.backendDeviceRegistered)
        val master = SyncApiClient(baseUrl).exportMasterBackup(StudyServerStandIn.BACKUP_KEY)
        // Reads the first entry of the master backup's data.devices array, expected to be the
        // newly registered device.
        val registered = JSONObject(master.payloadJson).getJSONObject("data").getJSONArray("devices").getJSONObject(0)
        assertEquals(result.newDeviceId to participantId, registered.getString("device_id") to registered.getString("participant_id"))
        assertEquals(1, device.database.deviceRecoveryDao().count())
    }

    @Test
    fun restoreRefusesTheBackupOfAnotherParticipant() = runBlocking {
        val container = app.container
        container.awaitBootstrap()
        val deviceId = container.sessionRepository.deviceId()
        val passphrase = container.securityAuditService.resolveExportPassphrase(deviceId)
        val backup = container.studentDeviceBackupRepository.exportEncryptedBackup(
            container.participantIdOf("PHY001"), deviceId, passphrase,
        )

        val refused = assertThrows(IllegalStateException::class.java) {
            runBlocking {
                container.studentDeviceBackupRepository.restoreEncryptedBackup(
                    backup.encryptedBody, container.participantIdOf("PHY002"), passphrase,
                )
            }
        }
        assertEquals("Participant ID mismatch", refused.message)
        // The refused restore leaves the device ID unchanged and writes no recovery row.
        assertEquals(deviceId, container.sessionRepository.deviceId())
        assertEquals(0, container.database.deviceRecoveryDao().count())
    }
}
