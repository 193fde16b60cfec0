/*
 * Drives the sign-in gateway of a running MainActivity through RunningApp. The tests check the
 * branding that the first start seeds and the buttons that open the student and researcher
 * sign-ins. They also exercise the restore dialog, which is fed a backup exported through the
 * repositories and reports success or failure in a second dialog.
 */
package ng.research.physicsai.presentation

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.backup.StudentBackupExport
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.security.secrets.SecuritySecretsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthGatewayTest {
    @get:Rule
    val app = RunningApp()

    @Test
    fun firstStartSeedsTheDataAndShowsTheSeededBranding() {
        runBlocking { app.container.awaitBootstrap() }
        val seeded = runBlocking { app.container.database.brandingDao().get()!!.toSnapshot() }
        // Branding reaches the screen asynchronously, so the looper runs until the welcome text is
        // filled.
        app.waitUntil("the branding") { app.text(R.id.welcome_message).isNotEmpty() }

        assertEquals(seeded.toolbarTitle(), app.text(R.id.app_name))
        assertEquals(seeded.welcomeMessage, app.text(R.id.welcome_message))
        // Bootstrap seeds two student accounts.
        assertEquals(2, runBlocking { app.container.database.studentAccountDao().count() })
    }

    @Test
    fun eachButtonOpensItsSignIn() {
        app.click(R.id.open_student_login)
        assertEquals(R.id.studentLoginFragment, app.destination)
        assertTrue(app.view(R.id.user_id_input).isShown)

        // Back returns to the gateway so its researcher button can be clicked.
        app.click(R.id.back_button)
        app.click(R.id.open_researcher_login)
        assertEquals(R.id.researcherLoginFragment, app.destination)
        assertTrue(app.view(R.id.access_code_input).isShown)
    }

    @Test
    fun restoreDialogRestoresAStudentBackupAndShowsTheResult() {
        val backup = exportStudentBackup()

        // Succeeds only if this constant equals the passphrase resolveExportPassphrase gave the
        // export.
        val message = restoreThroughGateway(backup, SecuritySecretsStore.DEBUG_FALLBACK_PASSPHRASE)

        assertTrue(message, message.startsWith("Backup ${backup.backupId} restored on device "))
        // The device part of the message is not checked.
        assertTrue(message, message.endsWith("(${backup.recordCount} records)."))
    }

    @Test
    fun wrongPassphraseShowsTheFailure() {
        val message = restoreThroughGateway(exportStudentBackup(), "not-the-passphrase")

        assertTrue(message, message.startsWith("Restore failed: "))
    }

    /** PHY001's backup as the student's More tab exports it, then signed out again. */
    private fun exportStudentBackup(): StudentBackupExport = runBlocking {
        val session = (app.container.studentAuthRepository.login("PHY001", "1234".toCharArray()) as AuthResult.Success).session
        val backup = app.container.studentDeviceBackupRepository.exportEncryptedBackup(
            participantId = session.participantId!!,
            deviceId = session.deviceId,
            passphrase = app.container.securityAuditService.resolveExportPassphrase(session.deviceId),
        )
        // Clears the session the login opened, so the restore starts from a signed-out state.
        app.container.sessionRepository.clearSession()
        backup
    }

    private fun restoreThroughGateway(backup: StudentBackupExport, passphrase: String): String {
        app.click(R.id.openStudentRestore)
        val dialog = app.nextDialog() as AlertDialog
        // In layout order, the dialog's EditTexts are the participant id, the passphrase and the
        // encrypted body.
        val (participantId, passphraseField, body) = editTexts(dialog.window!!.decorView)
        participantId.setText(backup.participantId)
        passphraseField.setText(passphrase)
        body.setText(backup.encryptedBody)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a dialog other than the restore one, which is the result dialog; message is an
        // extension declared inside RunningApp, hence with(app).
        return with(app) { nextDialog(dialog).message() }
    }

    /**
     * Collects EditTexts depth first, in child order.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
