/*
 * Signs the user out by clearing the stored session, then resets navigation to the auth gateway
 * with an empty back stack.
 */
package ng.research.physicsai.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

object SessionUiActions {
    fun signOut(fragment: Fragment) {
        val app = fragment.requireActivity().application as PhysicsAiApp
        app.container.sessionRepository.clearSession()

        val host = fragment.requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment
        // The session is cleared before this navigation, so the gateway and any later role check
        // see no session.
        host.navController.navigate(
            R.id.authGatewayFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }
}
