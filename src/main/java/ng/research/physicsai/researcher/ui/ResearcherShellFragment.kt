/*
 * Hosts the researcher area. It inflates a layout that holds a nested navigation host and a bottom
 * navigation bar, and binds the bar to that host's controller once per view. It rechecks the
 * researcher role every time the fragment resumes.
 */
package ng.research.physicsai.researcher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentResearcherShellBinding
import ng.research.physicsai.presentation.RoleGuard

class ResearcherShellFragment : Fragment() {
    private var binding: FragmentResearcherShellBinding? = null
    /**
     * Set once the bar is wired, so later onStart calls skip navigation and setup. It is cleared
     * in onDestroyView, so a recreated view gets wired again.
     */
    private var bottomNavBound = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherShellBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        if (bottomNavBound) return

        // Returns quietly if the view or the nav host is missing. The flag stays false, so the
        // next onStart tries again.
        val shellBinding = binding ?: return
        val hostFragment = childFragmentManager.findFragmentById(R.id.researcher_tab_host)
        val tabHost = (hostFragment as? NavHostFragment) ?: return
        val navController = tabHost.navController

        // Moves to the dashboard tab before binding, unless it is already current, so the bar
        // starts on that destination.
        if (navController.currentDestination?.id != R.id.researcherDashboardTab) {
            navController.navigate(R.id.researcherDashboardTab)
        }
        NavigationUI.setupWithNavController(shellBinding.researcherBottomNav, navController)
        bottomNavBound = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the role check repeats whenever the user comes
        // back to this screen.
        RoleGuard.ensureRole(this, UserRole.RESEARCHER)
    }

    override fun onDestroyView() {
        // Cleared together with the binding, so a new view after recreation is not left unwired.
        bottomNavBound = false
        binding = null
        super.onDestroyView()
    }
}
