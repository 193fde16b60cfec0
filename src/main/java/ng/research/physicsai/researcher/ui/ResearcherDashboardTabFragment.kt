/*
 * Fills the researcher dashboard with counts from the dashboard repository and a subtitle from the
 * branding repository. This happens each time the fragment resumes and the researcher role check
 * passes. loadStats fetches the stats and then the branding inside a coroutine tied to the view
 * lifecycle. Only after both have loaded does it write every text view from formatted string
 * resources, so the dashboard is updated in one pass. The binding exists only between onCreateView
 * and onDestroyView.
 */
package ng.research.physicsai.researcher.ui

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
import ng.research.physicsai.databinding.FragmentResearcherDashboardTabBinding
import ng.research.physicsai.presentation.RoleGuard

class ResearcherDashboardTabFragment : Fragment() {
    private var binding: FragmentResearcherDashboardTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherDashboardTabBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onResume() {
        super.onResume()
        // If the role check fails, loading is skipped and the views keep whatever they last
        // showed.
        if (!RoleGuard.ensureRole(this, UserRole.RESEARCHER)) return
        loadStats()
    }

    private fun loadStats() {
        // Read once into a local non-null value so the coroutine can write views without null
        // checks. If there is no view, nothing is loaded.
        val b = binding ?: return
        val app = requireActivity().application as PhysicsAiApp
        // The view lifecycle scope cancels this work when the view is destroyed, so a slow load
        // does not go on to write into a destroyed layout.
        viewLifecycleOwner.lifecycleScope.launch {
            val stats = app.container.dashboardRepository.loadStats()
            val branding = app.container.brandingRepository.current()
            b.dashboardTitle.text = getString(R.string.researcher_dashboard_title)
            // A blank branding subtitle, such as one made only of spaces, falls back to the
            // default subtitle resource.
            b.dashboardSubtitle.text = branding.subtitle.ifBlank {
                getString(R.string.researcher_dashboard_subtitle)
            }
            // Each count is passed as the format argument of its string resource, so the wording
            // and where the number appears are defined in the resources.
            b.studentTotalCount.text = getString(
                R.string.researcher_dashboard_total_students,
                stats.totalStudents,
            )
            b.studentActiveCount.text = getString(
                R.string.researcher_dashboard_active_students,
                stats.activeStudents,
            )
            b.studentDisabledCount.text = getString(
                R.string.researcher_dashboard_disabled_students,
                stats.disabledStudents,
            )
            b.deviceCount.text = getString(R.string.researcher_dashboard_devices, stats.deviceCount)
            b.successfulLoginCount.text = getString(
                R.string.researcher_dashboard_successful_logins,
                stats.successfulLogins,
            )
            b.auditLogCount.text = getString(
                R.string.researcher_dashboard_audit_logs,
                stats.auditLogCount,
            )
            // The exposure-events row is filled from interventionEventCount.
            b.exposureEventCount.text = getString(
                R.string.researcher_dashboard_exposure_events,
                stats.interventionEventCount,
            )
            b.lessonOpenCount.text = getString(
                R.string.researcher_dashboard_lesson_opens,
                stats.lessonOpens,
            )
            b.practiceSubmissionCount.text = getString(
                R.string.researcher_dashboard_practice_submissions,
                stats.practiceSubmissions,
            )
            b.tutorInteractionCount.text = getString(
                R.string.researcher_dashboard_tutor_interactions,
                stats.tutorInteractions,
            )
            b.assessmentSubmissionCount.text = getString(
                R.string.researcher_dashboard_assessment_submissions,
                stats.assessmentSubmissions,
            )
            b.calibrationCompletionCount.text = getString(
                R.string.researcher_dashboard_calibration_completions,
                stats.calibrationCompletions,
            )
            // approvedTimeOnTaskMinutes is passed to its resource unconverted, so any unit wording
            // comes from the string itself.
            b.approvedTimeOnTask.text = getString(
                R.string.researcher_dashboard_time_on_task,
                stats.approvedTimeOnTaskMinutes,
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before the view is released so the fragment keeps no reference to a layout that
        // no longer exists.
        binding = null
        super.onDestroyView()
    }
}
