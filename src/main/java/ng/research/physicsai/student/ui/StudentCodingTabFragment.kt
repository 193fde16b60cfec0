/*
 * Shows a student whether coding mode is on and lets them run text commands through the coding
 * repository, appending each result to an output panel. On every resume, after the student role
 * check passes, the coding status is reloaded, the inputs are enabled to match it, and recent
 * output for the current participant is shown. The run button sends the command, device id and
 * content id to the same repository. Both flows run in view-lifecycle coroutines and read the
 * shared nullable binding.
 */
package ng.research.physicsai.student.ui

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
import ng.research.physicsai.databinding.FragmentStudentCodingTabBinding
import ng.research.physicsai.presentation.RoleGuard

class StudentCodingTabFragment : Fragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every later use goes through a
     * null check.
     */
    private var binding: FragmentStudentCodingTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentCodingTabBinding.inflate(inflater, container, false)
        // The non-null assertion holds because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.runCodingCommandButton?.setOnClickListener { runCommand() }
    }

    override fun onResume() {
        super.onResume()
        // When the guard returns false, the refresh is skipped.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshState()
    }

    private fun refreshState() {
        val app = requireActivity().application as PhysicsAiApp
        // This coroutine is cancelled when the view is destroyed, so it does not outlive the
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val enabled = app.container.codingRepository.isCodingModeEnabled()
            binding?.codingStatusText?.text = if (enabled) {
                getString(R.string.student_coding_enabled)
            } else {
                getString(R.string.student_coding_disabled)
            }
            binding?.codingCommandInput?.isEnabled = enabled
            binding?.runCodingCommandButton?.isEnabled = enabled
            binding?.codingContentIdInput?.isEnabled = enabled
            // The fixed default id is written only into a blank field, so a value the user typed
            // survives later resumes.
            if (binding?.codingContentIdInput?.text.isNullOrBlank()) {
                binding?.codingContentIdInput?.setText("question-motion-vector-mcq")
            }

            // Without a session or participant id, the output panel is left as it was.
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val lines = app.container.codingRepository.recentOutputLines(participantId)
            binding?.codingOutputText?.apply {
                visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
                text = lines.joinToString(separator = "\n\n")
            }
        }
    }

    private fun runCommand() {
        val currentBinding = binding ?: return
        val command = currentBinding.codingCommandInput.text?.toString().orEmpty()
        // Blank commands never reach the repository.
        if (command.isBlank()) return
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val result = app.container.codingRepository.executeCommand(
                participantId,
                session.deviceId,
                command,
                currentBinding.codingContentIdInput.text?.toString(),
            )
            currentBinding.codingOutputText.apply {
                visibility = View.VISIBLE
                // For command "x", success with output "y" gives "> x\ny". Failure shows the error
                // type, guidance level and message in place of the output.
                val line = if (result.success) {
                    "> $command\n${result.outputText}"
                } else {
                    "> $command\n[${result.errorType.name} · ${result.guidanceLevel}] ${result.errorMessage.orEmpty()}"
                }
                // Appends after a blank line, the same separator that refreshState uses.
                text = if (text.isNullOrBlank()) line else "${text}\n\n$line"
            }
            // The input is cleared only on success, so a failed command stays available to edit.
            if (result.success) {
                currentBinding.codingCommandInput.text?.clear()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its view references once the view is gone.
        binding = null
        super.onDestroyView()
    }
}
