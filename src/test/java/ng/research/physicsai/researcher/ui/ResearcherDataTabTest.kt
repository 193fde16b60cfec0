/*
 * Drives the researcher Data tab with a StudyServerStandIn running. Each test clicks a button,
 * answers any prompts and reads the result from the export status line, a message, or the text of
 * a share. Exports leave the app as an ACTION_SEND wrapped in a chooser, and the same bodies are
 * pasted back to test import and restore. The last test crosses to the Content tab to see a
 * protocol lock refuse a workflow advance.
 */
package ng.research.physicsai.researcher.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import ng.research.physicsai.researcher.ui.ResearcherScreens.answer
import ng.research.physicsai.researcher.ui.ResearcherScreens.app
import ng.research.physicsai.researcher.ui.ResearcherScreens.message
import ng.research.physicsai.researcher.ui.ResearcherScreens.openTab
import ng.research.physicsai.researcher.ui.ResearcherScreens.row
import ng.research.physicsai.researcher.ui.ResearcherScreens.signIn
import ng.research.physicsai.researcher.ui.ResearcherScreens.waitFor
import ng.research.physicsai.sync.StudyServerStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Data tab against the study server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResearcherDataTabTest {
    /**
     * Started in the initializer, before signIn and openTab, so the tab's first sync-health check
     * finds the server running.
     */
    private val server = StudyServerStandIn().apply { start() }
    private val activity = signIn()
    /**
     * A getter, so the container is read from the activity at each use.
     */
    private val container get() = app(activity).container
    /**
     * A var because the lock test visits another tab and then reopens the Data tab, reassigning it
     * so that text and click reach the new view.
     */
    private var tab = openTab(activity, R.id.researcherDataTab)

    @After
    fun stopServer() = server.stop()

    private fun text(id: Int) = tab.findViewById<TextView>(id)!!.text.toString()

    private fun click(id: Int) = tab.findViewById<View>(id)!!.performClick()

    /** Waits for the status line to start with [prefix] and returns it. */
    private fun status(prefix: String): String {
        // Every button writes to the same status line, so the prefix tells the awaited result
        // apart from older text.
        waitFor("status $prefix") { text(R.id.researchDataExportStatus).startsWith(prefix) }
        return text(R.id.researchDataExportStatus)
    }

    /** The text of the next share: an ACTION_SEND inside a chooser. */
    private fun shared(): String {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured in started
        // as soon as it appears.
        waitFor("share") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun showsSummaryProtocolStateMemoryAndSyncHealth() {
        waitFor("sync health") { text(R.id.researchSyncHealthText).startsWith("Sync server reachable") }
        assertTrue(text(R.id.researchDataSummaryText).startsWith("Participants: 2\n"))
        assertEquals("Protocol unlocked. Study settings can be changed.", text(R.id.protocolLockStatusText))
        assertEquals("Lock protocol", text(R.id.toggleProtocolLockButton))
        assertTrue(text(R.id.memoryMetricsText).startsWith("processUsedMb="))
        // The memory line begins with processUsedMb and ends with the trim level, -1 here.
        assertTrue(text(R.id.memoryMetricsText).endsWith(" lastTrimLevel=-1"))
    }

    @Test
    fun sharesTheJsonExportAndTheDataDictionary() {
        click(R.id.exportJsonButton)
        val json = JSONObject(shared())
        // The status names the same exportPackageId as the shared JSON.
        assertTrue(status("Export ").contains(json.getString("exportPackageId")))
        click(R.id.exportDictionaryButton)
        // The dictionary is CSV with quoted headers.
        assertTrue(shared().startsWith("\"variable_name\",\"label\","))
    }

    @Test
    fun exportsAnEncryptedPackageAndImportsItByPasting() {
        click(R.id.exportEncryptedPackageButton)
        val body = shared()
        // The package id and record count are taken from the status so they can be compared with
        // the import result.
        val (packageId, records) = Regex("Encrypted package (\\S+) ready \\((\\d+) records\\)\\.")
            .find(status("Encrypted package "))!!.destructured
        click(R.id.importEncryptedPackageButton)
        answer(body)
        // Importing on the same device reports every exported record as new.
        assertEquals("Imported package $packageId: $records new records, 0 already present.", status("Imported package "))
        assertTrue(records.toInt() > 0)
    }

    @Test
    fun exportsAndRestoresAMasterBackup() {
        click(R.id.exportMasterBackupButton)
        val backup = shared()
        val backupId = JSONObject(backup).getString("backup_id")
        assertTrue(status("Master backup ").contains(backupId))
        click(R.id.restoreMasterBackupButton)
        answer(backup)
        assertEquals("Master backup $backupId restored (0 records).", status("Master backup $backupId restored"))
    }

    @Test
    fun authorizesAReplacementDevice() {
        click(R.id.authorizeDeviceReplacementButton)
        // The participant id is entered with spaces and shown trimmed.
        answer(" participant-7 ", "device-9")
        assertEquals("Replacement device authorized for participant participant-7.", status("Replacement"))
    }

    @Test
    fun setsTheRecoveryPassphraseBehindTheAccessCode() {
        click(R.id.setRecoveryPassphraseButton)
        answer("wrong")
        assertEquals("Access code: incorrect.", message())
        // The wrong code ends the first attempt, so the flow starts again from the button.
        click(R.id.setRecoveryPassphraseButton)
        // After the correct code, a second prompt takes the passphrase.
        answer("research2026")
        answer("correct horse battery")
        assertEquals("Recovery passphrase saved.", status("Recovery"))
        val deviceId = container.sessionRepository.currentSession()!!.deviceId
        // The saved recovery passphrase becomes the export passphrase for this device.
        assertEquals("correct horse battery", String(runBlocking { container.securityAuditService.resolveExportPassphrase(deviceId) }))
    }

    @Test
    fun locksAndUnlocksTheProtocolAndRefusesAContentAdvanceWhileLocked() {
        click(R.id.toggleProtocolLockButton)
        answer("wrong")
        assertEquals("Incorrect researcher access code.", message())
        click(R.id.toggleProtocolLockButton)
        answer("research2026")
        assertEquals("Protocol locked. Study settings are now read-only.", status("Protocol locked."))
        waitFor("lock status") { text(R.id.protocolLockStatusText).startsWith("Protocol locked by device") }

        val content = openTab(activity, R.id.researcherContentTab)
        waitFor("lesson") { row(content, R.id.contentLessonsRecycler, "Introduction to Motion") != null }
        row(content, R.id.contentLessonsRecycler, "Introduction to Motion")!!.findViewById<View>(R.id.advanceWorkflowButton)!!.performClick()
        // While the protocol is locked, the advance is refused with the repository's
        // BLOCKED_MESSAGE.
        assertEquals(ProtocolLockRepository.BLOCKED_MESSAGE, message())

        // The Content tab replaced the Data tab's view, so the Data tab is opened again before its
        // button is used.
        tab = openTab(activity, R.id.researcherDataTab)
        click(R.id.toggleProtocolLockButton)
        answer("research2026")
        assertEquals("Protocol unlocked.", status("Protocol unlocked"))
        waitFor("lock status") { text(R.id.protocolLockStatusText).startsWith("Protocol unlocked") }
    }
}
