/*
 * Checks that navigation sends a signed-out user to the gateway, both from a guarded destination
 * and after signing out.
 */
package ng.research.physicsai.presentation

import ng.research.physicsai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionNavigationTest {
    @get:Rule
    val app = RunningApp()

    @Test
    fun signedOutUserSentToAGuardedScreenLandsOnTheGateway() {
        app.nav.navigate(R.id.studentShellFragment)

        app.waitUntil("the gateway") { app.destination == R.id.authGatewayFragment }
        // The guarded screen is not left beneath the gateway on the back stack.
        assertFalse(app.nav.popBackStack())
    }

    @Test
    fun signingOutReturnsToTheGateway() {
        app.signInStudent()
        app.click(R.id.studentMoreTab)
        // The More tab's content appears later, so the test waits for its logout button.
        app.waitUntil("the More tab") { app.activity.findViewById<android.view.View>(R.id.logoutButton)?.isShown == true }

        app.click(R.id.logoutButton)

        app.waitUntil("the gateway") { app.destination == R.id.authGatewayFragment }
        // Signing out also clears the stored session.
        assertNull(app.container.sessionRepository.currentSession())
    }
}
