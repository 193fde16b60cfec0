/*
 * Hosts the student area: it inflates its own view binding, labels the status chip as offline, and
 * on the first start of each view points the inner tab NavHostFragment at the home tab and ties
 * the bottom navigation to that host's controller. The flag bottomNavBound makes that setup run
 * once per view; onDestroyView clears it together with the binding, so a recreated view is set up
 * again. The student role is checked on every resume.
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentShellBinding
import ng.research.physicsai.presentation.RoleGuard

/** Student shell: bottom navigation bound to the inner tab host. */
class StudentShellFragment : Fragment() {
    private var binding: FragmentStudentShellBinding? = null
    /**
     * Set once the bottom nav is tied to the inner host. It is cleared in onDestroyView, so each
     * new view gets bound once.
     */
    private var bottomNavBound = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStudentShellBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.findViewById<TextView?>(R.id.status_text)?.apply {
            text = getString(R.string.student_offline_chip)
            // The content description joins the status description string, ": " and the chip text
            // assigned just above.
            contentDescription =
                getString(R.string.student_offline_status_desc) + ": " + text
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes started, so this guard keeps later starts
        // from navigating or binding again.
        if (bottomNavBound) return
        // If the binding or the child host is missing, this returns without setting the flag, so
        // the next onStart tries again.
        val navBinding = binding ?: return
        val childHost =
            childFragmentManager.findFragmentById(R.id.student_tab_host) as? NavHostFragment
                ?: return
        val navController = childHost.navController

        // On first entry, navigate the inner host to the home tab.
        if (navController.currentDestination?.id != R.id.studentHomeTab) {
            navController.navigate(R.id.studentHomeTab)
        }

        // Keeps the selected bottom-nav item in sync with the inner host's destination.
        navBinding.studentBottomNav.setupWithNavController(navController)
        bottomNavBound = true
    }

    override fun onResume() {
        super.onResume()
        // The result of the role check is not used here, unlike in the tutor tab.
        RoleGuard.ensureRole(this, UserRole.STUDENT)
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, so the bottom nav of the next view gets bound to
        // the controller.
        bottomNavBound = false
        binding = null
        super.onDestroyView()
    }
}
