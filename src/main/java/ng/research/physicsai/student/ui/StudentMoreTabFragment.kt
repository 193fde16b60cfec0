/*
 * Shows the student's "more" tab, with sign-out, a sync status summary and an encrypted
 * device-backup export. The view binding exists only between onCreateView and onDestroyView. Work
 * that needs the repositories runs in coroutines on the view lifecycle scope, and every UI write
 * goes through the nullable binding. The sync summary is rebuilt on each resume. The export reads
 * the current session, builds the backup with a passphrase resolved for the device, writes an
 * audit entry, shows a summary and then opens a share chooser.
 */
package ng.research.physicsai.student.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.databinding.FragmentStudentMoreTabBinding
import ng.research.physicsai.presentation.SessionUiActions
import ng.research.physicsai.sync.SyncBannerBinder
import ng.research.physicsai.sync.SyncUiMapper
import java.text.DateFormat
import java.util.Date

class StudentMoreTabFragment : Fragment() {
    /**
     * Non-null only while the view exists, so results that arrive after the view is torn down are
     * silently dropped by the ?. accesses.
     */
    private var binding: FragmentStudentMoreTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val local = FragmentStudentMoreTabBinding.inflate(inflater, container, false)
        binding = local
        return local.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.logoutButton?.setOnClickListener { SessionUiActions.signOut(this) }
        binding?.exportDeviceBackupButton?.setOnClickListener { exportDeviceBackup() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so counts reflect sync progress made while the tab was hidden.
        refreshSyncStatus()
    }

    private fun refreshSyncStatus() {
        val app = requireActivity().application as PhysicsAiApp
        // Uses the view lifecycle scope so the status queries are cancelled along with the view
        // rather than the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val status = app.container.syncRepository.status()
            val backendOnline = app.container.syncApiClient.healthCheck()
            // The same pending count, conflict count and online flag drive both the banner and the
            // text lines, so they cannot disagree.
            val uiState = SyncUiMapper.from(status.pendingCount, status.conflictCount, backendOnline)
            binding?.studentSyncBanner?.let { banner ->
                SyncBannerBinder.bind(banner, uiState, status.pendingCount, status.conflictCount)
            }
            val statusLines = buildList {
                add(getString(R.string.student_sync_status_saved))
                // The "synced" line needs both conditions. For example, pendingCount 0 with the
                // backend unreachable still gives the waiting line (showing 0) plus the offline
                // note.
                if (status.pendingCount == 0 && backendOnline) add(getString(R.string.student_sync_status_synced))
                else {
                    add(getString(R.string.student_sync_status_waiting, status.pendingCount))
                    add(getString(R.string.student_sync_status_offline_note))
                }
                // A null timestamp means no sync has been recorded and selects the "none" line.
                // Otherwise the time is formatted in the default locale's date-time style.
                status.lastSyncedAtEpochMillis?.let {
                    add(getString(R.string.student_sync_last_sync, DateFormat.getDateTimeInstance().format(Date(it))))
                } ?: add(getString(R.string.student_sync_last_sync_none))
            }
            binding?.studentSyncStatusText?.text = statusLines.joinToString("\n")
        }
    }

    private fun exportDeviceBackup() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession()
            val participantId = session?.participantId
            // A session whose participant id is null or blank counts as no session. Only the
            // failure text is shown, with no export, audit entry or share.
            if (session == null || participantId.isNullOrBlank()) {
                binding?.studentRecoveryStatusText?.text = getString(
                    R.string.recovery_restore_failed,
                    "Participant ID unavailable"
                )
                return@launch
            }
            val exported = app.container.studentDeviceBackupRepository.exportEncryptedBackup(
                participantId = participantId,
                deviceId = session.deviceId,
                passphrase = app.container.securityAuditService.resolveExportPassphrase(session.deviceId)
            )
            // The audit entry is written only after the export has returned, so it can include the
            // new backup id.
            app.container.securityAuditService.logExport(
                operation = "STUDENT_DEVICE_BACKUP_EXPORT",
                detail = "backupId=${exported.backupId} participantId=$participantId",
                deviceId = session.deviceId
            )
            // The summary takes its id, record count and participant id from the export result,
            // not from the session.
            binding?.studentRecoveryStatusText?.text = getString(
                R.string.student_backup_export_ready,
                exported.backupId,
                exported.recordCount,
                exported.participantId
            )

            // Share the encrypted backup body as plain text
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.student_backup_export))
                putExtra(Intent.EXTRA_TEXT, exported.encryptedBody)
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.student_backup_export)))
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops referencing the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
