/*
 * Shows the student home tab: four buttons open other destinations in the navigation graph, and
 * each resume refreshes the summary texts. The refresh runs one coroutine on the view lifecycle
 * scope. It reads the current session, then the practice, assessment and self-efficacy snapshots
 * for that session's participant, one after another, and writes each result as a line of text. The
 * binding exists only between onCreateView and onDestroyView, so every write goes through the
 * nullable binding.
 */
package ng.research.physicsai.student.ui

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
import ng.research.physicsai.databinding.FragmentStudentHomeTabBinding

class StudentHomeTabFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not hold the destroyed
     * view hierarchy.
     */
    private var binding: FragmentStudentHomeTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentHomeTabBinding.inflate(inflater, container, false)
        // The !! cannot fail here because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.openLearnButton?.setOnClickListener {
            findNavController().navigate(R.id.studentLearnTab)
        }
        binding?.openPracticeButton?.setOnClickListener {
            findNavController().navigate(R.id.studentPracticeTab)
        }
        binding?.openAssessmentsButton?.setOnClickListener {
            findNavController().navigate(R.id.studentAssessmentList)
        }
        binding?.openSelfEfficacyButton?.setOnClickListener {
            findNavController().navigate(R.id.studentSelfEfficacyList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onViewCreated re-reads the repositories each time the tab
        // returns to the foreground.
        refreshHome()
    }

    private fun refreshHome() {
        val app = requireActivity().application as PhysicsAiApp
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so suspended
        // repository calls do not finish into a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession()
            // The greeting shows the session's student user id, or "Student" when there is no
            // session.
            val displayName = session?.studentUserId ?: "Student"
            binding?.greeting?.text = getString(R.string.student_home_greeting, displayName)

            // Without a participant id only the greeting changes, and the other texts keep
            // whatever the layout or an earlier refresh left.
            val participantId = session?.participantId ?: return@launch
            val progress = app.container.practiceRepository.getProgressSnapshot(participantId)
            binding?.homeNextLessonText?.text = if (progress.nextLessonTitle != null) {
                getString(R.string.student_home_next_lesson, progress.nextLessonTitle)
            } else {
                getString(R.string.student_home_placeholder_lesson)
            }
            binding?.homePracticeSummaryText?.text = if (progress.latestScorePercent != null) {
                getString(R.string.student_home_practice_score, progress.latestScorePercent)
            } else {
                getString(R.string.student_home_practice_empty)
            }
            // Any count of zero or below shows the empty message.
            binding?.homeAssignmentsText?.text = if (progress.assignmentCount > 0) {
                getString(R.string.student_home_assignments_count, progress.assignmentCount)
            } else {
                getString(R.string.student_home_assignments_empty)
            }
            val assessmentSummary = app.container.assessmentRepository.getHomeSnapshot(participantId)
            // The branches are checked in order. If publishedCount is 0, the empty text wins even
            // when a next label exists. For example, 2 completed of 5 with label "Quiz 3" gives
            // the next-assessment text, while 5 of 5 with a null label gives the done text.
            binding?.homeAssessmentsText?.text = when {
                assessmentSummary.publishedCount == 0 ->
                    getString(R.string.student_home_assessments_empty)
                assessmentSummary.nextAssessmentLabel != null ->
                    getString(
                        R.string.student_home_assessments_next,
                        assessmentSummary.completedCount,
                        assessmentSummary.publishedCount,
                        assessmentSummary.nextAssessmentLabel
                    )
                else ->
                    getString(
                        R.string.student_home_assessments_done,
                        assessmentSummary.completedCount,
                        assessmentSummary.publishedCount
                    )
            }

            val efficacySummary = app.container.selfEfficacyRepository.getHomeSnapshot(participantId)
            // Uses the same three-branch order as the assessment summary above.
            binding?.homeSelfEfficacyText?.text = when {
                efficacySummary.publishedCount == 0 ->
                    getString(R.string.student_home_self_efficacy_empty)
                efficacySummary.nextInstrumentLabel != null ->
                    getString(
                        R.string.student_home_self_efficacy_next,
                        efficacySummary.completedCount,
                        efficacySummary.publishedCount,
                        efficacySummary.nextInstrumentLabel
                    )
                else ->
                    getString(
                        R.string.student_home_self_efficacy_done,
                        efficacySummary.completedCount,
                        efficacySummary.publishedCount
                    )
            }
        }
    }

    override fun onDestroyView() {
        // Nulled before super so later binding?. writes do nothing instead of touching a detached
        // view.
        binding = null
        super.onDestroyView()
    }
}
