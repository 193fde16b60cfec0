/*
 * Shows a researcher's settings tab: five lists (audit log, tutor rules, assessment instruments,
 * calibration metrics, self-efficacy instruments), a branding form, coding-mode controls and a
 * logout button. onViewCreated wires adapters and listeners once per view, and onResume, after the
 * role check, reloads every section. Each load or row action resolves the application, then
 * launches its own coroutine in the view lifecycle scope, so the sections do not wait for one
 * another. The binding, the loading flag and the shown assistance level are shared between the
 * loaders and the listeners.
 */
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
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a null check;
     * internal, so it is visible across the module.
     */
    internal var binding: FragmentResearcherMoreTabBinding? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var auditLogAdapter: ResearcherAuditLogAdapter
    private lateinit var tutorRuleAdapter: TutorRuleAdapter
    private lateinit var assessmentInstrumentAdapter: AssessmentInstrumentAdapter
    private lateinit var calibrationMetricAdapter: CalibrationMetricAdapter
    private lateinit var selfEfficacyInstrumentAdapter: SelfEfficacyInstrumentAdapter
    /**
     * True only while loadCodingSettings is between its first suspension and its last UI update,
     * so spinner selections made in that window are ignored.
     */
    private var loadingCodingSettings = false
    /** The level the spinner shows from the stored settings; null until they are loaded into this view. */
    private var shownAssistanceLevel: CodingAssistanceLevel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherMoreTabBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // New adapters are built on each onViewCreated, so a recreated view never keeps rows from
        // an earlier view.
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
        // Entries are listed in assistanceLevels order, so a spinner position indexes that list
        // directly.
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
                // Selections applied while loading stored settings are not saved back. The spinner
                // reports its first selection and each setSelection later, from the message queue,
                // so only a level other than the shown stored one is saved.
                val shown = shownAssistanceLevel
                // Example: stored level at index 2 makes setSelection(2) report position 2, which
                // equals shown, so nothing is saved; a later pick of position 0 differs and is
                // saved once.
                if (!loadingCodingSettings && shown != null && assistanceLevels[position] != shown) {
                    // Updated before saving, so a repeated report of the same position does not
                    // save it twice.
                    shownAssistanceLevel = assistanceLevels[position]
                    saveAssistanceLevel(assistanceLevels[position])
                }
            }

            // Clearing the selection changes nothing stored.
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
        // These listeners are detached and attached again around each load in loadCodingSettings.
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
        // When the role check fails, no section is loaded.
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
        // requireActivity throws when the fragment is detached, and the cast throws if the
        // application is of another type.
        val app = requireActivity().application as PhysicsAiApp
        // The coroutine is cancelled when the view is destroyed, so it cannot outlive the binding
        // it updates.
        viewLifecycleOwner.lifecycleScope.launch {
            runLoadAuditLogs(app)
        }
    }

    private fun applyProtocolLockUi() {
        val app = requireActivity().application as PhysicsAiApp
        // While the protocol is locked, the coding switches and the assistance spinner are
        // disabled. Unlocking reverses all of them.
        viewLifecycleOwner.lifecycleScope.launch {
            runApplyProtocolLockUi(app)
        }
    }

    internal fun loadCodingSettings() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            loadingCodingSettings = true
            // Suspends here while the flag is still true, so spinner reports in this window are
            // skipped.
            val settings = app.container.codingRepository.currentSettings()
            // Listeners are detached so setting the stored state does not save it again
            binding?.codingModeSwitch?.setOnCheckedChangeListener(null)
            // Setting isChecked fires any attached listener, which is why it is detached on the
            // line above.
            binding?.codingModeSwitch?.isChecked = settings.codingModeEnabled
            binding?.codingModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
                saveCodingMode(isChecked)
            }
            binding?.assessmentIntegritySwitch?.setOnCheckedChangeListener(null)
            binding?.assessmentIntegritySwitch?.isChecked = settings.assessmentIntegrityModeActive
            binding?.assessmentIntegritySwitch?.setOnCheckedChangeListener { _, isChecked ->
                saveAssessmentIntegrity(isChecked)
            }
            // indexOf returns -1 for a level not in the list, and coerceAtLeast maps it to 0, the
            // first entry. Example: -1 becomes 0.
            val index = assistanceLevels.indexOf(settings.assistanceLevel).coerceAtLeast(0)
            // Set before setSelection, so the listener report that follows finds the stored level
            // already shown and does not save it.
            shownAssistanceLevel = assistanceLevels[index]
            binding?.codingAssistanceSpinner?.setSelection(index)
            // The spinner's report for setSelection is posted and may arrive after this reset; the
            // shownAssistanceLevel comparison, not the flag, keeps it from being saved.
            loadingCodingSettings = false
        }
    }

    private fun saveCodingMode(enabled: Boolean) {
        // The application is read before launching, while the fragment is attached, and then
        // handed to the coroutine.
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            saveCodingModeCoroutine(app, enabled, this@ResearcherMoreTabFragment)
        }
    }

    private fun saveAssistanceLevel(level: CodingAssistanceLevel) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // The fragment is passed along with the level it saves.
            saveAssistanceLevelCoroutine(app, level, this@ResearcherMoreTabFragment)
        }
    }

    private fun saveAssessmentIntegrity(active: Boolean) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            saveAssessmentIntegrityCoroutine(app, active, this@ResearcherMoreTabFragment)
        }
    }

    private fun loadBranding() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            loadBrandingCoroutine(app, this@ResearcherMoreTabFragment)
        }
    }

    internal fun loadTutorRules() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // The whole list is replaced with whatever the repository returns on each resume.
            tutorRuleAdapter.submitList(app.container.tutorRepository.listResearcherRules())
        }
    }

    internal fun loadAssessmentInstruments() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            assessmentInstrumentAdapter.submitList(
                app.container.assessmentRepository.listResearcherInstruments(),
            )
        }
    }

    /**
     * Called from an instrument row; the list shows what the repository returned until it is
     * loaded again.
     */
    internal fun advanceAssessmentInstrument(instrument: AssessmentInstrumentSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            runAdvanceAssessmentInstrument(app, instrument)
        }
    }

    internal fun loadCalibrationMetrics() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // Metrics come from the calibration repository and replace the adapter's current list.
            calibrationMetricAdapter.submitList(app.container.calibrationRepository.listMetrics())
        }
    }

    internal fun advanceCalibrationMetric(metric: CalibrationMetricSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            runAdvanceCalibrationMetric(app, metric)
        }
    }

    internal fun loadSelfEfficacyInstruments() {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            selfEfficacyInstrumentAdapter.submitList(
                app.container.selfEfficacyRepository.listResearcherInstruments(),
            )
        }
    }

    /**
     * Called from a self-efficacy row through the adapter's callback.
     */
    internal fun advanceSelfEfficacyInstrument(instrument: SelfEfficacyInstrumentSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            runAdvanceSelfEfficacyInstrument(app, instrument)
        }
    }

    /**
     * Called from a tutor rule row through the callback given to TutorRuleAdapter in
     * onViewCreated.
     */
    internal fun advanceTutorRule(rule: TutorRuleSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            runAdvanceTutorRule(app, rule)
        }
    }

    private fun saveBranding() {
        // With no view, the click does nothing and no prompt opens; otherwise the binding read at
        // click time is the one handed to the save.
        val b = binding ?: return
        // The update is sent only after an access code is entered in the prompt. The code is
        // checked before the field values are saved.
        ResearcherUiDialogs.promptAccessCode(this) { code ->
            viewLifecycleOwner.lifecycleScope.launch {
                saveBrandingCoroutine(this@ResearcherMoreTabFragment, code, b)
            }
        }
    }

    /**
     * Does nothing when the view is gone; once shown, the status text stays visible with the
     * latest message.
     */
    internal fun showBrandingStatus(message: String) {
        binding?.brandingStatusText?.text = message
        binding?.brandingStatusText?.isVisible = true
    }

    override fun onDestroyView() {
        // Both are cleared so a recreated view starts with no shown level, and its spinner cannot
        // save anything until settings are loaded again.
        binding = null
        shownAssistanceLevel = null
        super.onDestroyView()
    }

    /**
     * Declared last but initialized during construction, before onViewCreated reads it; its order
     * fixes the spinner positions.
     */
    private val assistanceLevels = CodingAssistanceLevel.entries
}
