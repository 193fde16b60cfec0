/*
 * Runs the researcher More tab under Robolectric, with every test starting from a fresh sign-in
 * and the tab already open. The publish tests click a list row's advance button until the row
 * shows PUBLISH, then read the matching repository to confirm the stored workflow state. The
 * settings, branding and lock tests change controls or repository state, answer any access-code
 * dialog through the shared helpers, and poll with waitFor until the effect is visible. The audit
 * tests switch to the dashboard tab and back before reading the audit list.
 */
package ng.research.physicsai.researcher.ui

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.core.coding.CodingAssistanceLevel
import ng.research.physicsai.presentation.auth.AuthGatewayFragment
import ng.research.physicsai.researcher.ui.ResearcherScreens.advanceRow
import ng.research.physicsai.researcher.ui.ResearcherScreens.answer
import ng.research.physicsai.researcher.ui.ResearcherScreens.app
import ng.research.physicsai.researcher.ui.ResearcherScreens.dialog
import ng.research.physicsai.researcher.ui.ResearcherScreens.openTab
import ng.research.physicsai.researcher.ui.ResearcherScreens.row
import ng.research.physicsai.researcher.ui.ResearcherScreens.screen
import ng.research.physicsai.researcher.ui.ResearcherScreens.signIn
import ng.research.physicsai.researcher.ui.ResearcherScreens.texts
import ng.research.physicsai.researcher.ui.ResearcherScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResearcherMoreTabTest {
    /**
     * Each test method runs on a new instance, so each test signs in on its own; field order
     * matters because openTab needs this signed-in activity.
     */
    private val activity = signIn()
    /**
     * A getter, so the container is looked up from the activity's application on every use rather
     * than captured once.
     */
    private val container get() = app(activity).container
    private val tab = openTab(activity, R.id.researcherMoreTab)

    /** Advances the named row of the list to PUBLISH through its button. */
    private fun publish(recyclerId: Int, name: String, buttonId: Int) {
        // The list fills asynchronously; advanceRow dereferences the row with !!, so it would
        // throw if called before the row is laid out.
        waitFor(name) { row(tab, recyclerId, name) != null }
        // advanceRow clicks, waits until the row's texts differ from before, and repeats until one
        // text contains PUBLISH; a click that never changes the row ends in waitFor's 20 s
        // timeout.
        advanceRow(tab, recyclerId, name, buttonId, "PUBLISH")
    }

    @Test
    fun publishesATutorRule() {
        publish(R.id.tutorRulesRecycler, "Mechanics study hint", R.id.advanceTutorRuleButton)
        // single with a predicate throws if no rule or more than one rule has this id.
        val rule = runBlocking { container.tutorRepository.listResearcherRules() }.single { it.ruleId == "rule-hint-mechanics" }
        assertEquals("PUBLISH", rule.workflowState.name)
    }

    @Test
    fun publishesAnAssessmentInstrument() {
        publish(R.id.assessmentInstrumentsRecycler, "Physics Pre-test", R.id.advanceAssessmentButton)
        val instrument = runBlocking { container.assessmentRepository.listResearcherInstruments() }
            .single { it.instrumentId == "instrument-pre-test" }
        assertEquals("PUBLISH", instrument.workflowState.name)
    }

    @Test
    fun publishesTheCalibrationMetric() {
        // The metric row is advanced through the same button id as the assessment rows.
        publish(R.id.calibrationMetricsRecycler, "Absolute prediction error", R.id.advanceAssessmentButton)
        // single() without a predicate also asserts that exactly one calibration metric exists.
        assertEquals("PUBLISH", runBlocking { container.calibrationRepository.listMetrics() }.single().workflowState.name)
    }

    @Test
    fun publishesASelfEfficacyInstrument() {
        publish(R.id.selfEfficacyInstrumentsRecycler, "Physics self-efficacy (pre-intervention)", R.id.advanceAssessmentButton)
        val instrument = runBlocking { container.selfEfficacyRepository.listResearcherInstruments() }
            .single { it.instrumentId == "se-instrument-pre" }
        assertEquals("PUBLISH", instrument.workflowState.name)
    }

    @Test
    fun savesCodingModeAssistanceLevelAndIntegrityMode() {
        // A lambda, so every call reads the settings anew instead of reusing one snapshot.
        val settings = { runBlocking { container.codingRepository.currentSettings() } }
        tab.findViewById<View>(R.id.codingModeSwitch)!!.performClick()
        waitFor("coding mode") { settings().codingModeEnabled }
        // Selecting by ordinal assumes the spinner lists its entries in CodingAssistanceLevel
        // order.
        tab.findViewById<Spinner>(R.id.codingAssistanceSpinner)!!.setSelection(CodingAssistanceLevel.MINIMAL.ordinal)
        waitFor("assistance level") { settings().assistanceLevel == CodingAssistanceLevel.MINIMAL }
        tab.findViewById<View>(R.id.assessmentIntegritySwitch)!!.performClick()
        // Each change is awaited before the next one is made, so the final check shows that later
        // saves kept the earlier values.
        waitFor("integrity mode") { settings().assessmentIntegrityModeActive }
        assertTrue(settings().codingModeEnabled && settings().assistanceLevel == CodingAssistanceLevel.MINIMAL)
    }

    @Test
    fun savesBrandingBehindTheAccessCodeAndShowsItOnTheGateway() {
        // Both fields are filled before the save click, so they hold the new text when the save
        // runs.
        tab.findViewById<EditText>(R.id.brandingVisibleName)!!.setText("Mechanics Lab")
        tab.findViewById<EditText>(R.id.brandingWelcome)!!.setText("Welcome to the lab.")
        val status = tab.findViewById<TextView>(R.id.brandingStatusText)!!
        tab.findViewById<View>(R.id.saveBrandingButton)!!.performClick()
        // answer types into the dialog's first text field and presses the positive button.
        answer("wrong")
        waitFor("refusal") { status.text == "Access code: incorrect." }
        tab.findViewById<View>(R.id.saveBrandingButton)!!.performClick()
        answer("research2026")
        // After the wrong code was refused, this single accepted save is expected to report
        // version 2.
        waitFor("saved") { status.text == "Branding saved (version 2)." }
        assertEquals("Mechanics Lab", activity.title)

        tab.findViewById<View>(R.id.logoutButton)!!.performClick()
        // The gateway shows the saved welcome text after sign-out, so the branding outlives the
        // researcher session.
        waitFor("gateway") { activity.findViewById<TextView>(R.id.welcome_message)?.text == "Welcome to the lab." }
        assertEquals("Mechanics Lab", activity.findViewById<TextView>(R.id.app_name)!!.text)
    }

    @Test
    fun auditLogListsTheActions() {
        tab.findViewById<View>(R.id.codingModeSwitch)!!.performClick()
        waitFor("saved") { runBlocking { container.codingRepository.currentSettings() }.codingModeEnabled }
        // The dashboard view is discarded by let; visiting it first makes the second openTab a
        // real switch back to More.
        val reopened = openTab(activity, R.id.researcherDashboardTab).let { openTab(activity, R.id.researcherMoreTab) }
        waitFor("audit rows") { row(reopened, R.id.researcherAuditRecycler, "CODING_MODE_UPDATED") != null }
        // RESEARCHER_LOGIN_SUCCESS comes from the sign-in that each test performs.
        assertTrue(row(reopened, R.id.researcherAuditRecycler, "RESEARCHER_LOGIN_SUCCESS") != null)
    }

    @Test
    fun openingTheTabWhileLockedDisablesTheCodingControlsAndSavesNothing() {
        // The lock is set directly in the repository with the seeded code, so no UI or dialog is
        // involved.
        runBlocking { container.protocolLockRepository.lock("research2026".toCharArray(), "device") }
        openTab(activity, R.id.researcherDashboardTab)
        // Switching away and back makes the tab open while the lock is already in place.
        val reopened = openTab(activity, R.id.researcherMoreTab)
        waitFor("lock applied") { !reopened.findViewById<View>(R.id.codingModeSwitch)!!.isEnabled }
        waitFor("audit rows") { row(reopened, R.id.researcherAuditRecycler, "PROTOCOL_LOCKED") != null }
        assertFalse(reopened.findViewById<View>(R.id.codingAssistanceSpinner)!!.isEnabled)
        // No access-code dialog appears when the tab is opened while locked.
        assertNull(dialog())
        // The exact list proves that opening the locked tab wrote no settings entry; the lock
        // entry is listed before the earlier login entry.
        assertEquals(
            listOf("PROTOCOL_LOCKED", "RESEARCHER_LOGIN_SUCCESS"),
            runBlocking { container.auditRepository.listRecent(50) }.map { it.operation },
        )
    }

    @Test
    fun signsOut() {
        tab.findViewById<View>(R.id.logoutButton)!!.performClick()
        waitFor("gateway") { screen(activity) is AuthGatewayFragment }
        // Sign-out clears the stored session as well as changing the screen.
        assertNull(container.sessionRepository.currentSession())
    }
}
