/*
 * Shows the published assessments for the signed-in student and opens one on tap. The binding
 * lives from onCreateView to onDestroyView. Each onResume rechecks the student role, reloads the
 * list from the repositories in a coroutine tied to the view lifecycle, and then toggles the empty
 * message.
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
import ng.research.physicsai.assessment.AssessmentAvailabilityView
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentAssessmentListBinding
import ng.research.physicsai.presentation.RoleGuard

class StudentAssessmentListFragment : Fragment() {
    /**
     * Null outside the view's lifetime so the fragment holds no destroyed views.
     */
    private var binding: FragmentStudentAssessmentListBinding? = null
    private lateinit var adapter: AssessmentRowAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = FragmentStudentAssessmentListBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the binding check, so refreshList can call submitList on it.
        adapter = AssessmentRowAdapter { row ->
            openAssessment(row)
        }
        val b = binding ?: return
        b.assessmentListRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.assessmentListRecycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // When ensureRole returns false the list is not loaded.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        // Reloading on every resume shows assessments published while the screen was away.
        refreshList()
    }

    private fun refreshList() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a session or a participantId the coroutine ends and the list keeps what it
            // last showed.
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val rows = app.container.assessmentRepository.listPublishedForStudent(participantId)
            adapter.submitList(rows)
            // The empty message is visible only when the repository returned no rows.
            binding?.assessmentListEmptyText?.visibility = if (rows.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun openAssessment(row: AssessmentAvailabilityView) {
        // Passes the selected instrument's id under the argument key "instrumentId".
        findNavController().navigate(
            R.id.studentAssessmentTake,
            Bundle().apply { putString("instrumentId", row.instrumentId) },
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
