/*
 * Signs in through the real sign-in screens with RunningApp and checks where each attempt lands.
 * Accepted attempts reach the student or researcher shell with its first tab. Refused attempts
 * show error text, including the researcher lockout after repeated wrong codes.
 */
package ng.research.physicsai.presentation

import androidx.navigation.fragment.NavHostFragment
import ng.research.physicsai.R
import ng.research.physicsai.presentation.auth.ResearcherLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    @get:Rule
    val app = RunningApp()

    @Test
    fun phy001WithCode1234ReachesTheStudentShell() {
        app.signInStudent()

        assertEquals(R.id.studentHomeTab, app.tabs(R.id.student_tab_host).currentDestination?.id)
        assertTrue(app.view(R.id.student_bottom_nav).isShown)
    }

    @Test
    fun refusedStudentSignInsShowTheirMessage() {
        app.click(R.id.open_student_login)
        for ((userId, message) in listOf(
            "PHY001" to "User ID or password code is incorrect.",
            "  " to "Enter your User ID.",
            "PHY002" to "This account is disabled. Contact your researcher.",
        )) {
            app.type(R.id.user_id_input, userId)
            // Only PHY001 gets a wrong code; the others get 1234, so each is refused for its own
            // reason.
            app.type(R.id.password_input, if (userId == "PHY001") "4321" else "1234")
            app.click(R.id.login_button)
            // Waiting for the exact message makes sure each refusal is seen before the next input
            // replaces the fields.
            app.waitUntil(message) { app.view(R.id.error_text).isShown && app.text(R.id.error_text) == message }
        }
        assertEquals(R.id.studentLoginFragment, app.destination)
    }

    @Test
    fun accessCodeResearch2026ReachesTheResearcherShell() {
        app.click(R.id.open_researcher_login)
        app.type(R.id.access_code_input, "research2026")
        app.click(R.id.login_button)
        app.waitUntil("the researcher shell") { app.destination == R.id.researcherShellFragment }

        assertEquals(R.id.researcherDashboardTab, app.tabs(R.id.researcher_tab_host).currentDestination?.id)
        assertTrue(app.view(R.id.researcher_bottom_nav).isShown)
    }

    @Test
    fun repeatedWrongCodesLockTheResearcherSignIn() {
        app.click(R.id.open_researcher_login)
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The screen's fragment is fetched to read its view model's loading flag.
        val screen = host.childFragmentManager.primaryNavigationFragment as ResearcherLoginFragment
        fun signIn(code: String): String {
            app.type(R.id.access_code_input, code)
            app.click(R.id.login_button)
            // Each wrong attempt shows the same text, so the wait is on loading ending, not on the
            // text changing.
            app.waitUntil("the sign-in of $code") { !screen.viewModel.state.value.loading }
            return app.text(R.id.error_text)
        }

        repeat(4) { assertEquals("Access code is incorrect.", signIn("wrong")) }
        // The fifth wrong code triggers the lockout.
        assertTrue(signIn("wrong").startsWith("Too many failed attempts."))
        // While locked, even the correct code is refused.
        assertTrue(signIn("research2026").startsWith("Too many failed attempts."))
        assertEquals(R.id.researcherLoginFragment, app.destination)
    }
}
