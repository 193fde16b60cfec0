/*
 * Runs one assessment for a student: it shows the instrument's items once a calibration prediction
 * has been saved, autosaves answers, and submits the attempt. On each resume, after a student role
 * check, refreshQuestions reads the session, the coding settings, the instrument title and the
 * saved calibration, then either hides the items or loads them. Answer callbacks from the adapter
 * pass through persistAnswer, which resolves the participant, device and integrity flag before
 * calling the repository. Submitting scores the attempt, completes calibration with the real
 * score, records fidelity events and shows feedback. All view updates go through the nullable
 * binding with safe calls.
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
import ng.research.physicsai.databinding.FragmentStudentAssessmentTakeBinding
import ng.research.physicsai.practice.PracticeQuestionView
import ng.research.physicsai.presentation.RoleGuard

class StudentAssessmentTakeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; coroutines that finish while it is null
     * skip their view updates because every access uses safe calls.
     */
    private var binding: FragmentStudentAssessmentTakeBinding? = null
    /**
     * Read from the "instrumentId" argument in onViewCreated; a missing key becomes an empty
     * string instead of failing.
     */
    private lateinit var instrumentId: String

    private lateinit var adapter: PracticeQuestionAdapter

    /**
     * Ensures ASSESSMENT_STARTED is recorded once per fragment instance, although refreshQuestions
     * runs on every resume, after each calibration save and after each MCQ save. It is not written
     * to saved state, so a recreated fragment starts at false again.
     */
    private var assessmentStartLogged = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentAssessmentTakeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // requireArguments throws if the fragment was created without an arguments bundle.
        instrumentId = requireArguments().getString("instrumentId").orEmpty()
        // Routes each adapter callback to the matching autosave method, which carries the question
        // so the save path can tell MCQ from numerical items.
        adapter =
            PracticeQuestionAdapter(
                onMcqSelected = { question, optionId ->
                    saveMcq(question, optionId)
                },
                onNumericalChanged = { question, value ->
                    saveNumerical(question, value)
                },
            )
        binding?.assessmentQuestionsRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.assessmentQuestionsRecycler?.adapter = adapter

        binding?.saveCalibrationButton?.setOnClickListener { saveCalibrationPrediction() }
        binding?.submitAssessmentButton?.setOnClickListener { submitAssessment() }
    }

    override fun onResume() {
        super.onResume()
        // When ensureRole returns false, nothing is loaded for this resume.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshQuestions()
    }

    /**
     * Rebuilds the whole screen from repository state. If there is no session or no participant
     * ID, it returns early and leaves the views as they were.
     */
    private fun refreshQuestions() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val coding = app.container.codingRepository.currentSettings()
            binding?.assessmentIntegrityBanner?.visibility =
                if (coding.assessmentIntegrityModeActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Looks for the instrument among those published to this participant; if none matches
            // or its title is blank, the generic assessments title is shown.
            val instrument =
                app.container.assessmentRepository.listPublishedForStudent(participantId)
                    .find { it.instrumentId == instrumentId }
            binding?.assessmentTitleText?.text =
                instrument?.title.orEmpty()
                    .ifBlank { getString(R.string.student_assessments_title) }
            val calibration =
                app.container.calibrationRepository.predictionForAssessment(
                    participantId = participantId,
                    instrumentId = instrumentId,
                )
            // A null prediction or confidence shows as an empty field, not as "null".
            binding?.calibrationPredictionInput?.setText(calibration.predictionPercent?.toString().orEmpty())
            binding?.calibrationConfidenceInput?.setText(calibration.confidencePercent?.toString().orEmpty())
            // The status text is always set to the "saved" message but shown only when the
            // calibration allows the assessment to start.
            binding?.calibrationStatusText?.visibility =
                if (calibration.canStartAssessment) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding?.calibrationStatusText?.text = getString(R.string.student_calibration_saved)
            // The calibration gate clears the list, hides both the items and the empty message,
            // and disables submit, so only the calibration inputs are usable until a prediction is
            // saved.
            if (!calibration.canStartAssessment) {
                adapter.submitList(emptyList())
                binding?.assessmentQuestionsRecycler?.visibility = View.GONE
                binding?.assessmentEmptyText?.visibility = View.GONE
                binding?.submitAssessmentButton?.isEnabled = false
                return@launch
            }
            binding?.assessmentQuestionsRecycler?.visibility = View.VISIBLE
            // Items are requested with the device and integrity flag, the same values later passed
            // to the autosave calls.
            val questions =
                app.container.assessmentRepository.listItems(
                    participantId = participantId,
                    instrumentId = instrumentId,
                    deviceId = session.deviceId,
                    integrityModeActive = coding.assessmentIntegrityModeActive,
                )
            // The start event uses the first item's questionVersion as the target version, and it
            // is skipped when the list is empty.
            if (questions.isNotEmpty() && !assessmentStartLogged) {
                app.container.interventionFidelityRepository.record(
                    participantId = participantId,
                    deviceId = session.deviceId,
                    type = InterventionExposureType.ASSESSMENT_STARTED,
                    targetId = instrumentId,
                    targetVersion = questions.first().questionVersion,
                )
                assessmentStartLogged = true
            }
            // The empty message and the submit button both follow the list size, so an instrument
            // with no items cannot be submitted.
            adapter.submitList(questions)
            binding?.assessmentEmptyText?.visibility =
                if (questions.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding?.submitAssessmentButton?.isEnabled = questions.isNotEmpty()
        }
    }

    /**
     * Both fields must parse as integers in 0..100. For example, prediction "85" with confidence
     * "120" fails the range check and shows the "required" message without a repository call. A
     * successful save calls refreshQuestions, which reveals the items.
     */
    private fun saveCalibrationPrediction() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val prediction = binding?.calibrationPredictionInput?.text?.toString()?.toIntOrNull()
            val confidence = binding?.calibrationConfidenceInput?.text?.toString()?.toIntOrNull()
            if (prediction == null || confidence == null || prediction !in 0..100 || confidence !in 0..100) {
                binding?.calibrationStatusText?.visibility = View.VISIBLE
                binding?.calibrationStatusText?.text =
                    getString(R.string.student_calibration_required)
                return@launch
            }
            try {
                app.container.calibrationRepository.recordPrediction(
                    participantId = participantId,
                    instrumentId = instrumentId,
                    deviceId = session.deviceId,
                    predictionPercent = prediction,
                    confidencePercent = confidence,
                )
                binding?.calibrationStatusText?.visibility = View.VISIBLE
                binding?.calibrationStatusText?.text = getString(R.string.student_calibration_saved)
                refreshQuestions()
            } catch (_: IllegalStateException) {
                binding?.calibrationStatusText?.visibility = View.VISIBLE
                binding?.calibrationStatusText?.text =
                    getString(R.string.student_calibration_not_ready)
            } catch (_: IllegalArgumentException) {
                binding?.calibrationStatusText?.visibility = View.VISIBLE
                binding?.calibrationStatusText?.text =
                    getString(R.string.student_calibration_required)
            }
        }
    }

    private fun saveMcq(
        question: PracticeQuestionView,
        optionId: String,
    ) {
        persistAnswer(question) { app, participantId, deviceId, integrity ->
            app.container.assessmentRepository.autoSaveMcq(
                participantId = participantId,
                instrumentId = instrumentId,
                deviceId = deviceId,
                integrityModeActive = integrity,
                itemId = question.questionId,
                selectedOptionId = optionId,
            )
        }
    }

    private fun saveNumerical(
        question: PracticeQuestionView,
        responseText: String,
    ) {
        // Blank numerical text is never autosaved, so clearing the field leaves the last stored
        // response in place.
        if (responseText.isBlank()) return
        persistAnswer(question) { app, participantId, deviceId, integrity ->
            app.container.assessmentRepository.autoSaveNumerical(
                participantId = participantId,
                instrumentId = instrumentId,
                deviceId = deviceId,
                integrityModeActive = integrity,
                itemId = question.questionId,
                responseText = responseText,
            )
        }
    }

    private fun submitAssessment() {
        // Disabled before the coroutine starts so repeated taps cannot launch a second submission.
        // It stays disabled afterwards, and also if the session lookup returns early.
        binding?.submitAssessmentButton?.isEnabled = false
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val result =
                app.container.assessmentRepository.submitAttempt(
                    participantId = participantId,
                    instrumentId = instrumentId,
                )
            // Passes the submitted attempt's ID and score so the stored prediction can be closed
            // against the actual result.
            app.container.calibrationRepository.completeForAssessment(
                participantId = participantId,
                instrumentId = instrumentId,
                attemptId = result.attemptId,
                actualScorePercent = result.scorePercent,
            )
            // Re-reads the session for the device ID. If no session exists by now, both fidelity
            // events are skipped even though the attempt and calibration were already saved.
            app.container.sessionRepository.currentSession()?.let { current ->
                app.container.interventionFidelityRepository.record(
                    participantId = participantId,
                    deviceId = current.deviceId,
                    type = InterventionExposureType.ASSESSMENT_SUBMITTED,
                    targetId = result.attemptId,
                )
                app.container.interventionFidelityRepository.record(
                    participantId = participantId,
                    deviceId = current.deviceId,
                    type = InterventionExposureType.CALIBRATION_COMPLETED,
                    targetId = instrumentId,
                )
            }
            binding?.assessmentFeedbackText?.visibility = View.VISIBLE
            binding?.assessmentFeedbackText?.text = result.feedback
            binding?.submitAssessmentButton?.isEnabled = false
        }
    }

    /**
     * Resolves the session, participant and current integrity flag for each save, then runs the
     * supplied repository call. A missing session or participant drops the save silently.
     */
    private fun persistAnswer(
        question: PracticeQuestionView,
        block: suspend (
            app: PhysicsAiApp,
            participantId: String,
            deviceId: String,
            integrity: Boolean,
        ) -> Unit,
    ) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession() ?: return@launch
            val participantId = session.participantId ?: return@launch
            val coding = app.container.codingRepository.currentSettings()
            block(app, participantId, session.deviceId, coding.assessmentIntegrityModeActive)
            // Only MCQ saves reload the list from the repository; numerical saves leave the list
            // as it is.
            if (question.questionType == PracticeQuestionType.MCQ) {
                refreshQuestions()
            }
        }
    }

    override fun onDestroyView() {
        // The binding is released when the view is destroyed, while the fragment itself may live
        // on and create a new view later.
        binding = null
        super.onDestroyView()
    }
}
