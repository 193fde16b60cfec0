package ng.research.physicsai.researcher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.assessment.AssessmentInstrumentSummary
import ng.research.physicsai.calibration.CalibrationMetricSummary
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.core.coding.CodingAssistanceLevel
import ng.research.physicsai.databinding.FragmentResearcherMoreTabBinding
import ng.research.physicsai.presentation.RoleGuard
import ng.research.physicsai.selfefficacy.SelfEfficacyInstrumentSummary
import ng.research.physicsai.tutor.TutorRuleSummary

class ResearcherMoreTabFragment : Fragment() {

    /**
     * Null outside the view's lifetime, from onDestroyView until the next onCreateView. The
     * nullable accesses below then do nothing instead of touching a destroyed view.
     */
    private var binding: FragmentResearcherMoreTabBinding? = null
    /**
     * The lateinit adapters are assigned in onViewCreated, which runs before onResume starts the
     * loads that fill them.
     */
    private lateinit var auditLogAdapter: ResearcherAuditLogAdapter
    private lateinit var tutorRuleAdapter: TutorRuleAdapter
    private lateinit var assessmentInstrumentAdapter: AssessmentInstrumentAdapter
    private lateinit var calibrationMetricAdapter: CalibrationMetricAdapter
    private lateinit var selfEfficacyInstrumentAdapter: SelfEfficacyInstrumentAdapter
    private var loadingCodingSettings = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherMoreTabBinding.inflate(inflater, container, false)
        // Not null here, because it is assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tutorRuleAdapter = TutorRuleAdapter { rule -> advanceTutorRule(rule) }
        auditLogAdapter = ResearcherAuditLogAdapter()
        binding?.researcherAuditRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = auditLogAdapter
        }
        binding?.tutorRulesRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = tutorRuleAdapter
        }
        assessmentInstrumentAdapter = AssessmentInstrumentAdapter { instrument ->
            advanceAssessmentInstrument(instrument)
        }
        binding?.assessmentInstrumentsRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = assessmentInstrumentAdapter
        }
        calibrationMetricAdapter = CalibrationMetricAdapter { metric ->
            advanceCalibrationMetric(metric)
        }
        binding?.calibrationMetricsRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = calibrationMetricAdapter
        }
        selfEfficacyInstrumentAdapter = SelfEfficacyInstrumentAdapter { instrument ->
            advanceSelfEfficacyInstrument(instrument)
        }
        binding?.selfEfficacyInstrumentsRecycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selfEfficacyInstrumentAdapter
        }
        binding?.saveBrandingButton?.setOnClickListener { saveBranding() }
        binding?.codingAssistanceSpinner?.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            assistanceLevels.map { it.name },
        )
        binding?.codingAssistanceSpinner?.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: android.widget.AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Selections applied while loading stored settings are not saved back
                if (!loadingCodingSettings) {
                    // The position comes from the spinner adapter, which was built from
                    // assistanceLevels, so it always indexes inside that list.
                    saveAssistanceLevel(assistanceLevels[position])
                }
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
        binding?.codingModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
            saveCodingMode(isChecked)
        }
        binding?.assessmentIntegritySwitch?.setOnCheckedChangeListener { _, isChecked ->
            saveAssessmentIntegrity(isChecked)
        }
        binding?.logoutButton?.setOnClickListener { ResearcherUiActions.signOut(this) }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is loaded unless the researcher role check passes. Every list and setting is
        // reloaded on each resume, so changes made elsewhere show up when the tab is returned to.
        if (!RoleGuard.ensureRole(this, UserRole.RESEARCHER)) return
        loadBranding()
        loadCodingSettings()
        applyProtocolLockUi()
        loadTutorRules()
        loadAssessmentInstruments()
        loadCalibrationMetrics()
        loadSelfEfficacyInstruments()
        loadAuditLogs()
    }

    private fun loadAuditLogs() {
        val app = requireActivity().application as PhysicsAiApp
        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so a
        // late result never reaches a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val entries = app.container.accessControlRepository.listRecentAuditEntries()
        auditLogAdapter.submitList(entries)
        }
    }

    private fun applyProtocolLockUi() {
        val app = requireActivity().application as PhysicsAiApp
        // While the protocol is locked, every branding field and the save button are disabled and
        // the notice is shown. Unlocking reverses all of them.
        viewLifecycleOwner.lifecycleScope.launch {
            val locked = app.container.accessControlRepository.isProtocolLocked()
            binding?.brandingLockedNotice?.isVisible = locked
            binding?.brandingTitleInput?.isEnabled = !locked
            binding?.brandingSubtitleInput?.isEnabled = !locked
            binding?.brandingColorInput?.isEnabled = !locked
            binding?.brandingLogoUriInput?.isEnabled = !locked
            binding?.saveBrandingButton?.isEnabled = !locked
        }
    }

    private fun loadCodingSettings() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // The flag is raised before the stored settings are applied so that the spinner
            // selection made below is not written back through onItemSelected.
            loadingCodingSettings = true
            val settings = app.container.codingRepository.currentSettings()
            // Listeners are detached so setting the stored state does not save it again
            binding?.codingModeSwitch?.setOnCheckedChangeListener(null)
            binding?.codingModeSwitch?.isChecked = settings.codingModeEnabled
            binding?.codingModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
                saveCodingMode(isChecked)
            }
            binding?.assessmentIntegritySwitch?.setOnCheckedChangeListener(null)
            binding?.assessmentIntegritySwitch?.isChecked = settings.assessmentIntegrityModeActive
            binding?.assessmentIntegritySwitch?.setOnCheckedChangeListener { _, isChecked ->
                saveAssessmentIntegrity(isChecked)
            }
            // indexOf returns -1 when the stored level is not in the list, so the spinner falls
            // back to the first entry instead of being given an invalid position.
            val index = assistanceLevels.indexOf(settings.assistanceLevel).coerceAtLeast(0)
            binding?.codingAssistanceSpinner?.setSelection(index)
            loadingCodingSettings = false
        }
    }

    private fun saveCodingMode(enabled: Boolean) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            app.container.codingRepository.setCodingModeEnabled(enabled)
        }
    }

    private fun saveAssistanceLevel(level: CodingAssistanceLevel) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            app.container.codingRepository.setAssistanceLevel(level)
        }
    }

    private fun saveAssessmentIntegrity(active: Boolean) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            app.container.codingRepository.setAssessmentIntegrityModeActive(active)
        }
    }

    private fun loadBranding() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // The stored branding fills the inputs on every resume, which replaces any unsaved
            // edits in those fields.
            val branding = app.container.accessControlRepository.ensureDefaultBranding()
            binding?.brandingTitleInput?.setText(branding.title)
            binding?.brandingSubtitleInput?.setText(branding.subtitle)
            binding?.brandingColorInput?.setText(branding.primaryColorHex)
            binding?.brandingLogoUriInput?.setText(branding.logoUri)
        }
    }

    private fun loadTutorRules() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            tutorRuleAdapter.submitList(app.container.tutorRepository.listResearcherRules())
        }
    }

    private fun loadAssessmentInstruments() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            assessmentInstrumentAdapter.submitList(
                app.container.assessmentRepository.listResearcherInstruments(),
            )
        }
    }

    private fun advanceAssessmentInstrument(instrument: AssessmentInstrumentSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // A null actorUserId is passed through when there is no current session.
            val result = app.container.assessmentRepository.advanceWorkflowStage(
                instrumentId = instrument.id,
                actorUserId = app.container.authRepository.currentSession()?.userId,
            )
            // On success the whole list is reloaded, so each row shows the stage reported by the
            // repository. On failure the list is left unchanged and a dialog is shown.
            result.onSuccess {
                loadAssessmentInstruments()
            }.onFailure { error ->
                ResearcherUiDialogs.showMessage(
                    this@ResearcherMoreTabFragment,
                    getString(R.string.researcher_assessment_stage_error_title),
                    error.message ?: getString(R.string.researcher_assessment_generic_error),
                )
            }
        }
    }

    private fun loadCalibrationMetrics() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            calibrationMetricAdapter.submitList(app.container.calibrationRepository.listMetrics())
        }
    }

    private fun advanceCalibrationMetric(metric: CalibrationMetricSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val result = app.container.calibrationRepository.advanceWorkflowStage(
                metricId = metric.id,
                actorUserId = app.container.authRepository.currentSession()?.userId,
            )
            result.onSuccess {
                loadCalibrationMetrics()
            }.onFailure { error ->
                ResearcherUiDialogs.showMessage(
                    this@ResearcherMoreTabFragment,
                    getString(R.string.researcher_calibration_stage_error_title),
                    error.message ?: getString(R.string.researcher_calibration_generic_error),
                )
            }
        }
    }

    private fun loadSelfEfficacyInstruments() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            selfEfficacyInstrumentAdapter.submitList(
                app.container.selfEfficacyRepository.listResearcherInstruments(),
            )
        }
    }

    private fun advanceSelfEfficacyInstrument(instrument: SelfEfficacyInstrumentSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val result = app.container.selfEfficacyRepository.advanceWorkflowStage(
                instrumentId = instrument.id,
                actorUserId = app.container.authRepository.currentSession()?.userId,
            )
            result.onSuccess {
                loadSelfEfficacyInstruments()
            }.onFailure { error ->
                ResearcherUiDialogs.showMessage(
                    this@ResearcherMoreTabFragment,
                    getString(R.string.researcher_self_efficacy_stage_error_title),
                    error.message ?: getString(R.string.researcher_self_efficacy_generic_error),
                )
            }
        }
    }

    private fun advanceTutorRule(rule: TutorRuleSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val result = app.container.tutorRepository.advanceRuleWorkflowStage(
                ruleId = rule.id,
                actorUserId = app.container.authRepository.currentSession()?.userId,
            )
            result.onSuccess {
                loadTutorRules()
            }.onFailure { error ->
                ResearcherUiDialogs.showMessage(
                    this@ResearcherMoreTabFragment,
                    getString(R.string.researcher_tutor_stage_error_title),
                    error.message ?: getString(R.string.researcher_tutor_generic_error),
                )
            }
        }
    }

    /**
     * Nothing is saved if the view is already gone.
     */
    private fun saveBranding() {
        val b = binding ?: return
        // The update is sent only after an access code is entered in the prompt. The code is
        // passed on to the repository together with the field values.
        ResearcherUiDialogs.promptAccessCode(this) { code ->
            viewLifecycleOwner.lifecycleScope.launch {
                val app = requireActivity().application as PhysicsAiApp
                val session = app.container.authRepository.currentSession()
                val result = app.container.accessControlRepository.updateBranding(
                    actorUserId = session?.userId ?: 1L,
                    accessCode = code,
                    title = b.brandingTitleInput.text.toString().trim(),
                    subtitle = b.brandingSubtitleInput.text.toString().trim(),
                    primaryColorHex = b.brandingColorInput.text.toString().trim(),
                    logoUri = b.brandingLogoUriInput.text.toString().trim(),
                )
                // The outcome is shown inline in the status text rather than in a dialog.
                result.onSuccess {
                    showBrandingStatus(getString(R.string.researcher_branding_saved))
                }.onFailure { error ->
                    showBrandingStatus(error.message ?: "Update failed")
                }
            }
        }
    }

    private fun showBrandingStatus(message: String) {
        binding?.brandingStatusText?.text = message
        binding?.brandingStatusText?.isVisible = true
    }

    /**
     * The binding is released before the superclass call, so the fragment holds no views after its
     * view is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Spinner positions map one to one onto this list, because the adapter is built from the same
     * entries in the same order. Position 0 is the first declared level. The initializer runs at
     * construction, before onViewCreated reads it.
     */
    private val assistanceLevels = CodingAssistanceLevel.entries
}
