/*
 * Shows a student's practice questions for a lesson, autosaves each answer as it is given, and
 * submits the practice session for feedback. On each resume, after a student role check,
 * refreshQuestions reads the current session and the first published assignment, which replaces
 * the default lesson and assignment ids, then lists the questions into the recycler. Answer
 * callbacks from the adapter go through persistAnswer, which finds the participant and runs the
 * save, and multiple-choice saves then reload the list. Two flags stop the practice-start and
 * assignment-open fidelity records from being written again on later refreshes, and submitting
 * records completion and updates a mastery score.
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
import ng.research.physicsai.core.fidelity.InterventionExposureType
import ng.research.physicsai.core.practice.PracticeQuestionType
import ng.research.physicsai.databinding.FragmentStudentPracticeQuestionsBinding
import ng.research.physicsai.practice.PracticeQuestionView
import ng.research.physicsai.presentation.RoleGuard

class StudentPracticeQuestionsFragment : Fragment() {

    /**
     * Nullable because the view can be destroyed while the fragment lives on; coroutines that
     * finish later read it only through safe calls.
     */
    private var binding: FragmentStudentPracticeQuestionsBinding? = null
    private lateinit var adapter: PracticeQuestionAdapter
    /**
     * Defaults used until refreshQuestions finds a published assignment; when none is found
     * assignmentId becomes null but lessonId keeps its last value.
     */
    private var lessonId: String = "lesson-motion-intro"
    private var assignmentId: String? = "assignment-motion-checkpoint"
    /**
     * Plain fields, so a new fragment instance starts with both false and may log the same events
     * again.
     */
    private var practiceStartLogged = false
    private var assignmentOpenLogged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStudentPracticeQuestionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be built here, before onResume, because refreshQuestions calls submitList on it.
        adapter = PracticeQuestionAdapter(
            onMcqSelected = ::saveMcq,
            onNumericalChanged = ::saveNumerical,
        )
        binding?.practiceQuestionsRecycler?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StudentPracticeQuestionsFragment.adapter
        }
        binding?.submitPracticeButton?.setOnClickListener { submitPractice() }
    }

    override fun onResume() {
        super.onResume()
        // When the role check fails nothing is loaded and the list keeps whatever it showed
        // before.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshQuestions()
    }

    private fun refreshQuestions() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            // Only the first published assignment is used; with two published, the second is never
            // shown or logged.
            val assignment = app.container.practiceRepository.listPublishedAssignments().firstOrNull()
            assignment?.let {
                lessonId = it.lessonId
                assignmentId = it.assignmentId
                binding?.practiceAssignmentText?.visibility = View.VISIBLE
                binding?.practiceAssignmentText?.text = getString(R.string.student_practice_assignment_banner, it.title, it.instructions)
            } ?: run {
                assignmentId = null
                binding?.practiceAssignmentText?.visibility = View.GONE
            }
            val questions = app.container.practiceRepository.listQuestions(participantId, lessonId, assignmentId)
            // The version logged is taken from the first question in the list.
            if (questions.isNotEmpty() && !practiceStartLogged) {
                app.container.interventionFidelityRepository.record(
                    participantId = participantId,
                    deviceId = session.deviceId,
                    type = InterventionExposureType.PRACTICE_STARTED,
                    targetId = lessonId,
                    targetVersion = questions.first().questionVersion,
                )
                practiceStartLogged = true
            }
            // Checked on every pass with questions, so an assignment that appears after the practice
            // start is still logged when it is first opened.
            if (questions.isNotEmpty() && assignmentId != null && !assignmentOpenLogged) {
                app.container.interventionFidelityRepository.record(
                    participantId = participantId,
                    deviceId = session.deviceId,
                    type = InterventionExposureType.ASSIGNMENT_OPENED,
                    targetId = assignmentId,
                    targetVersion = questions.first().questionVersion,
                )
                assignmentOpenLogged = true
            }
            adapter.submitList(questions)
            binding?.practiceEmptyText?.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
            // Submitting is blocked while there are no questions, and re-enabled as soon as a
            // refresh returns some.
            binding?.submitPracticeButton?.isEnabled = questions.isNotEmpty()
        }
    }

    private fun saveMcq(question: PracticeQuestionView, optionId: String) {
        persistAnswer(question) { app, participantId ->
            app.container.practiceRepository.autoSaveMcq(participantId, lessonId, assignmentId, question.questionId, optionId)
        }
    }

    private fun saveNumerical(question: PracticeQuestionView, responseText: String) {
        // A blank entry sends nothing, so clearing the field does not overwrite an answer already
        // autosaved.
        if (responseText.isBlank()) return
        persistAnswer(question) { app, participantId ->
            app.container.practiceRepository.autoSaveNumerical(participantId, lessonId, assignmentId, question.questionId, responseText)
        }
    }

    private fun submitPractice() {
        // Disabled before the coroutine starts so that further taps cannot launch a second
        // completeSession while one is running.
        binding?.submitPracticeButton?.isEnabled = false
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val result = app.container.practiceRepository.completeSession(participantId, lessonId, assignmentId)
            binding?.practiceFeedbackText?.visibility = View.VISIBLE
            binding?.practiceFeedbackText?.text = result.feedback
            // The score goes to a fixed topic id, whatever lesson or assignment was practised.
            app.container.tutorRepository.updateMasteryScore(participantId, "topic-mechanics", result.scorePercent)
            app.container.interventionFidelityRepository.record(
                participantId = participantId,
                deviceId = session.deviceId,
                type = InterventionExposureType.PRACTICE_SUBMITTED,
                targetId = result.sessionId,
            )
            binding?.submitPracticeButton?.isEnabled = true
        }
    }

    /**
     * Shared by both autosave paths: it resolves the current participant, and if there is no
     * session or participant the save is dropped silently.
     */
    private fun persistAnswer(
        question: PracticeQuestionView,
        block: suspend (PhysicsAiApp, String) -> Unit,
    ) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            block(app, participantId)
            // Numerical answers skip the reload, so each text change does not trigger a fresh
            // query and list update.
            if (question.questionType == PracticeQuestionType.MCQ) refreshQuestions()
        }
    }

    override fun onDestroyView() {
        // Released here so the binding is not kept after the view is gone.
        binding = null
        super.onDestroyView()
    }
}
