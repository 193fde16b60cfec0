/*
 * Sends one device's practice data to the study server by way of a researcher device. The
 * classroom container gives PHY001 some practice through the practise helper and exports an
 * encrypted package under its device's export passphrase. A second container from newDevice
 * imports that body with its own passphrase and the researcher token. The test then checks the
 * counts on the package, the import result, the server and the researcher's stored merge report.
 */
package ng.research.physicsai.importpkg

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.sync.StudyServerStandIn
import ng.research.physicsai.sync.SyncApiClient
import ng.research.physicsai.sync.newDevice
import ng.research.physicsai.sync.participantIdOf
import ng.research.physicsai.sync.practise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptedPackageTest {
    private val server = StudyServerStandIn()
    private val app = RuntimeEnvironment.getApplication() as PhysicsAiApp

    @After
    fun stop() = server.stop()

    @Test
    fun packageExportedOnOneDeviceAndImportedByTheResearcherReachesTheServer() = runBlocking {
        // start returns the base URL that SyncApiClient queries at the end.
        val baseUrl = server.start()
        val classroom = app.container
        classroom.awaitBootstrap()
        val participantId = classroom.participantIdOf("PHY001")
        classroom.practise(participantId)
        val deviceId = classroom.sessionRepository.deviceId()
        val pack = classroom.encryptedSyncPackageRepository.exportEncryptedPackage(
            deviceId, classroom.securityAuditService.resolveExportPassphrase(deviceId),
        )

        val researcher = app.newDevice()
        val researcherDeviceId = researcher.sessionRepository.deviceId()
        val result = researcher.encryptedSyncPackageRepository.importEncryptedPackageAsResearcher(
            pack.encryptedBody,
            researcher.securityAuditService.resolveExportPassphrase(researcherDeviceId),
            StudyServerStandIn.RESEARCHER_TOKEN,
            researcherDeviceId,
        )

        // Both records in the package are counted as new, so none was already present on the
        // researcher device.
        assertEquals(listOf(2, 2, 2), listOf(pack.recordCount, result.recordsExamined, result.newRecords))
        assertEquals(listOf(participantId), result.participantIds)
        assertEquals(2, SyncApiClient(baseUrl).researcherSyncHealth(StudyServerStandIn.RESEARCHER_TOKEN).masterRecords)
        val report = researcher.database.syncMergeReportDao().latest()!!
        // newRecords is turned into a string so the three values compare as one list.
        assertEquals(listOf(pack.packageId, "2", participantId), listOf(report.packageId, "${report.newRecords}", report.participantIdsCsv))
    }
}
