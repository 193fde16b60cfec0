/*
 * Entry screen shown before sign-in. Once the app container has finished bootstrapping, it shows
 * branding text, and it routes to student or researcher login. It also runs a student device
 * restore: a dialog collects the backup body, participant id and passphrase, the backup repository
 * restores them, and on success an audit entry is recorded. Either way, the outcome is shown in a
 * dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package ng.research.physicsai.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.core.branding.BrandingSnapshot
import ng.research.physicsai.databinding.FragmentAuthGatewayBinding
import ng.research.physicsai.presentation.recovery.RecoveryUiDialogs
import ng.research.physicsai.researcher.ui.ResearcherUiDialogs

class AuthGatewayFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while a view exists.
     */
    private var binding: FragmentAuthGatewayBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthGatewayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is captured once here, so the click listeners and the branding coroutine use
        // this local reference.
        val ui = binding ?: return
        val app = requireActivity().application as PhysicsAiApp

        // This scope is tied to the view lifecycle, so the coroutine is cancelled with the view
        // and does not write to a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until container bootstrap finishes, so branding is read only afterwards.
            app.container.awaitBootstrap()
            val branding: BrandingSnapshot = app.container.brandingRepository.current()
            ui.appName.text = branding.toolbarTitle()
            ui.welcomeMessage.text = branding.welcomeMessage
        }

        ui.openStudentLogin.setOnClickListener {
            findNavController().navigate(R.id.action_gateway_to_student_login)
        }
        ui.openResearcherLogin.setOnClickListener {
            findNavController().navigate(R.id.action_gateway_to_researcher_login)
        }
        ui.openStudentRestore.setOnClickListener {
            restoreOnNewDevice(app)
        }
    }

    private fun restoreOnNewDevice(app: PhysicsAiApp) {
        RecoveryUiDialogs.promptStudentRestore(this) { encryptedBody, participantId, passphrase ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The body and participant id are trimmed to drop surrounding whitespace, while
                // the passphrase is passed unchanged. Any exception thrown by the restore lands in
                // onFailure.
                runCatching {
                    app.container.studentDeviceBackupRepository.restoreEncryptedBackup(
                        encryptedBody = encryptedBody.trim(),
                        expectedParticipantId = participantId.trim(),
                        passphrase = passphrase
                    )
                }.onSuccess { result ->
                    app.container.securityAuditService.logExport(
                        operation = "STUDENT_DEVICE_RESTORE",
                        detail = "backupId=${result.backupId} participantId=${result.participantId}",
                        deviceId = result.newDeviceId
                    )
                    // The success message reuses the error dialog helper. It is filled with the
                    // backup id, the new device id and the count of restored records.
                    ResearcherUiDialogs.showError(
                        this@AuthGatewayFragment,
                        getString(
                            R.string.recovery_restore_success,
                            result.backupId,
                            result.newDeviceId,
                            result.recordsRestored
                        )
                    )
                }.onFailure { error ->
                    ResearcherUiDialogs.showError(
                        this@AuthGatewayFragment,
                        getString(R.string.recovery_restore_failed, error.message ?: "Unknown error")
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the reference lets the old view hierarchy be released while the fragment itself
        // stays alive.
        binding = null
        super.onDestroyView()
    }
}
