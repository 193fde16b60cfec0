/*
 * Shows a student the items of one self-efficacy instrument, saves each option as it is picked and
 * submits the session on request. Loading, saving and submitting each run in the view's lifecycle
 * scope. Each one first looks up the current session and its participant, and stops quietly if
 * either is missing. Every saved answer triggers a full reload of the items. A reload also runs on
 * each resume once the student role check passes.
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentSelfEfficacyTakeBinding
import ng.research.physicsai.presentation.RoleGuard
import ng.research.physicsai.selfefficacy.SelfEfficacyItemView

class StudentSelfEfficacyTakeFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so every later read goes through safe calls
     * and does nothing once it is cleared.
     */
    private var binding: FragmentStudentSelfEfficacyTakeBinding? = null
    private lateinit var instrumentId: String
    private lateinit var adapter: SelfEfficacyItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentSelfEfficacyTakeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument yields an empty id instead of an exception.
        instrumentId = requireArguments().getString("instrumentId").orEmpty()
        // The adapter hands each chosen option, with its item, to saveResponse.
        adapter = SelfEfficacyItemAdapter(::saveResponse)
        binding?.selfEfficacyItemsRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StudentSelfEfficacyTakeFragment.adapter
        }
        binding?.submitSelfEfficacyButton?.setOnClickListener { submitSession() }
    }

    override fun onResume() {
        super.onResume()
        // Items load only when the role check passes.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshItems()
    }

    private fun refreshItems() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val selfEfficacyRepository = app.container.selfEfficacyRepository
            val publishedInstrument =
                selfEfficacyRepository.listPublishedForStudent(participantId)
                    .find { it.instrumentId == instrumentId }
            // The title falls back to the string resource when the instrument is not among the
            // published ones or its title is blank.
            val title = publishedInstrument?.title.orEmpty()
            binding?.selfEfficacyTitleText?.text =
                title.ifBlank { getString(R.string.student_self_efficacy_title) }

            val items = selfEfficacyRepository.listItems(
                participantId,
                instrumentId,
                session.deviceId,
            )
            adapter.submitList(items)
            binding?.selfEfficacyEmptyText?.visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE
            binding?.submitSelfEfficacyButton?.isEnabled = items.isNotEmpty()
        }
    }

    private fun saveResponse(item: SelfEfficacyItemView, optionId: String) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val selfEfficacyRepository = app.container.selfEfficacyRepository
            selfEfficacyRepository.saveResponse(
                participantId,
                instrumentId,
                session.deviceId,
                item.itemId,
                optionId,
            )
            // Reloading after each save keeps the list in step with the stored answers. It starts
            // a new coroutine rather than waiting for one.
            refreshItems()
        }
    }

    private fun submitSession() {
        // Disabled before the launch so that a second tap cannot start another submit. If no
        // session or participant is found, the button stays disabled.
        binding?.submitSelfEfficacyButton?.isEnabled = false
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val result =
                app.container.selfEfficacyRepository.submitSession(participantId, instrumentId)
            binding?.selfEfficacyFeedbackText?.apply {
                visibility = View.VISIBLE
                text = result.feedback
            }
            // The button stays disabled after submitting until the next refreshItems call, on
            // resume or after a save, enables it again when items exist.
            binding?.submitSelfEfficacyButton?.isEnabled = false
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no reference to the destroyed views is kept.
        binding = null
        super.onDestroyView()
    }
}
