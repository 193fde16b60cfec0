/*
 * Provides the researcher's data tab, where each button starts an export, import, backup, recovery
 * or protocol-lock action. Most actions get the dependency container from the Application and run
 * on the view lifecycle's coroutine scope, so that work is cancelled when the view is destroyed.
 * Actions that need input first open a dialog from RecoveryUiDialogs or ResearcherUiDialogs and
 * start work only from the dialog's callback. The nullable binding is the shared state: it is set
 * in onCreateView, cleared in onDestroyView and read with safe calls. The summary reloads on each
 * resume once the role check passes, and again from the refresh button.
 */
package ng.research.physicsai.researcher.ui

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
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentResearcherDataTabBinding
import ng.research.physicsai.presentation.RoleGuard
import ng.research.physicsai.presentation.recovery.RecoveryUiDialogs

class ResearcherDataTabFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the other members read it with safe
     * calls, so callbacks that arrive late write to no view.
     */
    internal var binding: FragmentResearcherDataTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherDataTabBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail because binding was assigned on the line above.
        return binding!!.root
    }

    /**
     * Listeners are attached here because the views exist only after onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.exportJsonButton?.setOnClickListener { exportJson() }
        binding?.exportDictionaryButton?.setOnClickListener { shareDictionary() }
        binding?.exportEncryptedPackageButton?.setOnClickListener { exportEncryptedPackage() }
        binding?.importEncryptedPackageButton?.setOnClickListener { importEncryptedPackage() }
        binding?.exportMasterBackupButton?.setOnClickListener { exportMasterBackup() }
        binding?.restoreMasterBackupButton?.setOnClickListener { restoreMasterBackup() }
        binding?.authorizeDeviceReplacementButton?.setOnClickListener { authorizeDeviceReplacement() }
        binding?.setRecoveryPassphraseButton?.setOnClickListener { setRecoveryPassphrase() }
        // The refresh button reuses the same loader that onResume calls, so sync health is
        // refetched on demand as well as on each return to the tab.
        binding?.refreshSyncHealthButton?.setOnClickListener { loadSummary() }
        binding?.toggleProtocolLockButton?.setOnClickListener { toggleProtocolLock() }
    }

    override fun onResume() {
        super.onResume()
        // If the role check fails, the summary is not loaded. The check receives the fragment, so
        // it can react through it.
        if (!RoleGuard.ensureRole(this, UserRole.RESEARCHER)) return
        loadSummary()
    }

    internal fun loadSummary() {
        val app = requireActivity().application as PhysicsAiApp
        // The view lifecycle scope cancels the load if the view is destroyed first, for example
        // when the user navigates away mid-load.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSummaryDetails(app)
        }
    }

    private fun exportJson() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            exportJson(app)
        }
    }

    private fun shareDictionary() {
        val app = requireActivity().application as PhysicsAiApp
        // Runs synchronously on the calling thread with no coroutine. The CSV string goes straight
        // into the share sheet.
        shareText(app.container.researchExportRepository.exportDataDictionaryCsv())
    }

    private fun exportEncryptedPackage() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            exportEncryptedPackage(app)
        }
    }

    private fun importEncryptedPackage() {
        val app = requireActivity().application as PhysicsAiApp
        // The paste dialog returns the payload text; the import is launched only from that
        // callback.
        RecoveryUiDialogs.promptPastePayload(
            this,
            R.string.researcher_import_encrypted_package,
            R.string.recovery_encrypted_backup_hint,
        ) { body ->
            viewLifecycleOwner.lifecycleScope.launch {
                importEncryptedPackage(app, body)
            }
        }
    }

    private fun exportMasterBackup() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            exportMasterBackup(app)
        }
    }

    private fun restoreMasterBackup() {
        val app = requireActivity().application as PhysicsAiApp
        RecoveryUiDialogs.promptPastePayload(
            this,
            R.string.researcher_master_backup_restore,
            R.string.recovery_encrypted_backup_hint,
        ) { payload ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The fragment is passed so the restore code can report results through it.
                restoreMasterBackupBlock(app, payload, this@ResearcherDataTabFragment)
            }
        }
    }

    private fun authorizeDeviceReplacement() {
        val app = requireActivity().application as PhysicsAiApp
        RecoveryUiDialogs.promptDeviceReplacement(this) { participantId, newDeviceId ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Both IDs are trimmed here and again below, so the call, the audit entry and the
                // status text all get the same trimmed values.
                runCatching {
                    app.container.researchMasterBackupRepository.authorizeDeviceReplacement(
                        "59970df82dfd9a46f2ed25f7cc7a0b6e0a825832f9265e35",
                        participantId.trim(),
                        newDeviceId.trim(),
                    )
                }.onSuccess {
                    // The audit entry is written only after a successful authorization. It uses
                    // the current session's device ID, or an empty string when there is no
                    // session.
                    app.container.securityAuditService.logExport(
                        "DEVICE_REPLACEMENT_AUTHORIZED",
                        "participantId=${participantId.trim()} newDeviceId=${newDeviceId.trim()}",
                        app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
                    )
                    binding?.researchDataExportStatus?.text =
                        getString(R.string.recovery_device_authorized, participantId.trim())
                }.onFailure { error ->
                    ResearcherUiDialogs.showError(this@ResearcherDataTabFragment, error.message ?: "Authorization failed")
                }
            }
        }
    }

    private fun setRecoveryPassphrase() {
        // The entered code goes to verifyAccessCodeBlock together with this fragment.
        ResearcherUiDialogs.promptAccessCode(this) { code ->
            viewLifecycleOwner.lifecycleScope.launch {
                verifyAccessCodeBlock(this@ResearcherDataTabFragment, code)
            }
        }
    }

    private fun toggleProtocolLock() {
        val app = requireActivity().application as PhysicsAiApp
        ResearcherUiDialogs.promptAccessCode(this) { code ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The toggle runs only after an access code is entered; the code, the app and this
                // fragment go to the block.
                toggleProtocolLockBlock(app, code, this@ResearcherDataTabFragment)
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows a chooser with the share subject as its
     * title.
     */
    internal fun shareText(body: String) {
        val intent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.researcher_data_share_subject))
                putExtra(Intent.EXTRA_TEXT, body)
            }
        startActivity(Intent.createChooser(intent, getString(R.string.researcher_data_share_subject)))
    }

    override fun onDestroyView() {
        // Clearing the binding before the superclass call stops the fragment from holding views
        // after they are gone.
        binding = null
        super.onDestroyView()
    }
}
