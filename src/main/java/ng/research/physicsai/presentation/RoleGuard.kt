/*
 * Protects a screen by role. ensureRole returns true when the current session's role matches;
 * otherwise it sends the user to the auth gateway and returns false, so callers should stop
 * setting up the screen.
 */
package ng.research.physicsai.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole

object RoleGuard {
    fun ensureRole(fragment: Fragment, required: UserRole): Boolean {
        val app = fragment.requireActivity().application as PhysicsAiApp
        val session = app.container.sessionRepository.currentSession()
        // A missing session gives a null role, which never equals required, so signed-out users
        // are redirected as well.
        if (session?.role == required) return true

        val host = fragment.requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment
        // Popping up to the graph inclusively empties the back stack, so Back cannot return to the
        // guarded screen.
        host.navController.navigate(
            R.id.authGatewayFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
        return false
    }
}
