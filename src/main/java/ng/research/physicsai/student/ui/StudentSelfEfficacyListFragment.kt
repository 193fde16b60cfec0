/*
 * Shows the signed-in student's published self-efficacy instruments in a list and opens the tapped
 * one. onCreateView inflates the binding, onViewCreated wires the adapter, and each onResume
 * checks the student role and then reloads rows for the session's participant. The binding is
 * cleared in onDestroyView, so later UI updates go through safe calls.
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentSelfEfficacyListBinding
import ng.research.physicsai.presentation.RoleGuard
import ng.research.physicsai.selfefficacy.SelfEfficacyAvailabilityView

/** Student-facing list of published self-efficacy instruments. */
class StudentSelfEfficacyListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentStudentSelfEfficacyListBinding? = null
    private lateinit var adapter: SelfEfficacyRowAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentSelfEfficacyListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be assigned before onResume runs refreshList, because submitList on an unset
        // lateinit adapter would throw.
        adapter = SelfEfficacyRowAdapter { row -> openInstrument(row) }
        binding?.selfEfficacyListRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StudentSelfEfficacyListFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // When the role check fails, the list is not reloaded.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshList()
    }

    private fun refreshList() {
        val app = requireActivity().application as PhysicsAiApp
        // This is scoped to the view lifecycle, so a load still running when the view is destroyed
        // is cancelled instead of touching a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // With no current session, the coroutine returns early and the list and empty text
            // keep their previous state.
            val participantId = app.container.sessionRepository.currentSession()?.participantId ?: return@launch
            val rows: List<SelfEfficacyAvailabilityView> = app.container.selfEfficacyRepository
                .listPublishedForStudent(participantId)
            adapter.submitList(rows)
            // The empty message shows only for zero rows, for example after the last instrument is
            // unpublished.
            binding?.selfEfficacyListEmptyText?.visibility =
                if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun openInstrument(row: SelfEfficacyAvailabilityView) {
        val args = Bundle().apply {
            // The destination reads this exact "instrumentId" key, so both places must be renamed
            // together.
            putString("instrumentId", row.instrumentId)
        }
        findNavController().navigate(R.id.studentSelfEfficacyTake, args)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
