/*
 * Drives the researcher Students tab: seeded account rows, search, single and range account
 * creation, activation toggling and password-code resets. Each write action is followed by an
 * access-code dialog that is answered with the seeded code. The outcome is then read from a
 * message dialog whose lines pair a user id with a four-digit code, separated by a tab.
 */
package ng.research.physicsai.researcher.ui

import android.view.View
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.AuthResult
import ng.research.physicsai.researcher.ui.ResearcherScreens.answer
import ng.research.physicsai.researcher.ui.ResearcherScreens.app
import ng.research.physicsai.researcher.ui.ResearcherScreens.message
import ng.research.physicsai.researcher.ui.ResearcherScreens.openTab
import ng.research.physicsai.researcher.ui.ResearcherScreens.row
import ng.research.physicsai.researcher.ui.ResearcherScreens.signIn
import ng.research.physicsai.researcher.ui.ResearcherScreens.texts
import ng.research.physicsai.researcher.ui.ResearcherScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tall screen, so that every account row is laid out. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class ResearcherStudentsTabTest {
    private val activity = signIn()
    private val tab = openTab(activity, R.id.researcherStudentsTab)

    /**
     * Returns null when no laid-out row has a text exactly equal to userId, because row compares
     * whole strings.
     */
    private fun shown(userId: String) = row(tab, R.id.studentsRecycler, userId)

    /**
     * Throws if the row is not shown or lacks the button.
     */
    private fun click(userId: String, buttonId: Int) = shown(userId)!!.findViewById<View>(buttonId)!!.performClick()

    @Test
    fun listsTheAccountsAndSearchesThem() {
        waitFor("accounts") { shown("PHY001") != null && shown("PHY002") != null }
        // The lower-case query still finds PHY002, so the search is expected to ignore case.
        tab.findViewById<EditText>(R.id.studentSearchInput)!!.setText("phy002")
        waitFor("search") { shown("PHY001") == null }
        // The seeded PHY002 account is shown as disabled.
        assertTrue(texts(shown("PHY002")!!).contains("Disabled"))
    }

    @Test
    fun createsOneAccount() {
        tab.findViewById<View>(R.id.generateSingleButton)!!.performClick()
        // The first dialog takes the new user id and the second takes the access code.
        answer("PHY010")
        answer("research2026")
        // The message must contain the id, a tab and a four-digit code.
        assertTrue(Regex("PHY010\t\\d{4}").containsMatchIn(message()))
        waitFor("new row") { shown("PHY010") != null }
    }

    @Test
    fun createsARangeAndRefusesAMalformedOne() {
        tab.findViewById<View>(R.id.generateRangeButton)!!.performClick()
        // The range is inclusive: PHY020-PHY022 yields three accounts, each with its own code
        // line.
        answer("PHY020-PHY022")
        answer("research2026")
        assertEquals(3, Regex("PHY02[0-2]\t\\d{4}").findAll(message()).count())
        waitFor("new rows") { listOf("PHY020", "PHY021", "PHY022").all { shown(it) != null } }

        tab.findViewById<View>(R.id.generateRangeButton)!!.performClick()
        // A range whose end is not in the PHY pattern is refused only after the access code is
        // accepted.
        answer("PHY030-XYZ")
        answer("research2026")
        assertEquals("Range must look like PHY001-PHY050", message())
    }

    @Test
    fun deactivatesAndActivatesAnAccount() {
        waitFor("accounts") { shown("PHY001") != null }
        click("PHY001", R.id.toggleActiveButton)
        answer("research2026")
        // Each toggle needs its own access-code answer and flips the row's status text between
        // Disabled and Active.
        waitFor("deactivated") { "Disabled" in texts(shown("PHY001")!!) }
        click("PHY001", R.id.toggleActiveButton)
        answer("research2026")
        waitFor("activated") { "Active" in texts(shown("PHY001")!!) }
    }

    @Test
    fun resetsAPasswordCode() {
        waitFor("accounts") { shown("PHY001") != null }
        click("PHY001", R.id.resetPasswordButton)
        answer("research2026")
        // Captures the four digits after the tab and signs in with them through the repository,
        // proving that the reset code works.
        val code = Regex("PHY001\t(\\d{4})").find(message())!!.groupValues[1]
        val login = runBlocking { app(activity).container.studentAuthRepository.login("PHY001", code.toCharArray()) }
        assertTrue("$login", login is AuthResult.Success)
    }
}
