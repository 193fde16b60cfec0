/*
 * Shows the tutor view for one fixed mechanics topic. On each resume that passes the student role
 * check, it loads the current participant's mastery snapshot and shows the latest score and
 * attempt count. The hint button asks the tutor repository for a hint, records two fidelity
 * exposures, and then shows which rule matched. Both paths run in the view lifecycle scope and
 * read the current session first. They stop silently when there is no session or no participant
 * id. The binding is nulled in onDestroyView, and every UI write goes through safe calls.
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
import ng.research.physicsai.core.fidelity.InterventionExposureType
import ng.research.physicsai.databinding.FragmentStudentTutorTabBinding
import ng.research.physicsai.presentation.RoleGuard

/** Tutor tab: shows mastery and requests tutor hints. */
class StudentTutorTabFragment : Fragment() {
    private var binding: FragmentStudentTutorTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentTutorTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding?.requestHintButton?.setOnClickListener { requestHint() }
    }

    override fun onResume() {
        super.onResume()
        // When ensureRole returns false, mastery is not loaded on this resume.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        loadMastery()
    }

    private fun loadMastery() {
        val app = requireActivity().application as PhysicsAiApp
        // This coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            // With no session or no participant id, the mastery text keeps whatever it showed
            // before.
            val participantId = session.participantId ?: return@launch
            val mastery =
                app.container.tutorRepository.getMasterySnapshot(
                    participantId = participantId,
                    topicId = "topic-mechanics",
                )
            // The string gets latestScorePercent first and attemptCount second.
            binding?.tutorMasteryText?.text =
                getString(R.string.student_tutor_mastery, mastery.latestScorePercent, mastery.attemptCount)
        }
    }

    private fun requestHint() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            // The topic id is the same literal used for the mastery snapshot, so hints and mastery
            // refer to the same topic.
            val result =
                app.container.tutorRepository.requestHint(
                    participantId = participantId,
                    deviceId = session.deviceId,
                    topicId = "topic-mechanics",
                    lessonId = "lesson-motion-intro",
                )
            // Both exposures are recorded only after requestHint returns. The hint-request record
            // passes the lesson id in the targetId field.
            app.container.interventionFidelityRepository.record(
                participantId = participantId,
                deviceId = session.deviceId,
                type = InterventionExposureType.TUTOR_INTERACTION,
                targetId = "topic-mechanics",
            )
            // This runs after the TUTOR_INTERACTION record, so the two exposures are recorded in
            // that order.
            app.container.interventionFidelityRepository.record(
                participantId = participantId,
                deviceId = session.deviceId,
                type = InterventionExposureType.HINT_REQUESTED,
                targetId = "lesson-motion-intro",
            )
            val evaluation = result.evaluation
            binding?.tutorResponseText?.apply {
                visibility = View.VISIBLE
                // The spoken description uses only the main response line and omits the meta line.
                // A null ruleVersion becomes 0, and a missing first message becomes an empty
                // string.
                contentDescription =
                    evaluation.matchedRuleId?.let {
                        getString(
                            R.string.student_tutor_response,
                            it,
                            evaluation.ruleVersion ?: 0,
                            evaluation.action.messages.firstOrNull().orEmpty(),
                        )
                    } ?: getString(R.string.student_tutor_no_rule)
                // The visible text is the response line, a newline, and then the meta line, both
                // built from the same three arguments. With no matched rule, it falls back to the
                // single no-rule string, as the description does.
                text =
                    evaluation.matchedRuleId?.let {
                        getString(
                            R.string.student_tutor_response,
                            it,
                            evaluation.ruleVersion ?: 0,
                            evaluation.action.messages.firstOrNull().orEmpty(),
                        ) + "\n" +
                            getString(
                                R.string.student_tutor_response_meta,
                                it,
                                evaluation.ruleVersion ?: 0,
                                evaluation.action.messages.firstOrNull().orEmpty(),
                            )
                    } ?: getString(R.string.student_tutor_no_rule)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the binding so a coroutine that finishes late writes nothing through the safe
        // calls.
        binding = null
        super.onDestroyView()
    }
}
