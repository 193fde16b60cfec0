/*
 * Shows the student practice tab as a two-page swipe pager with matching tab labels, and checks
 * the student role each time it resumes. Page position 0 holds the questions page and position 1
 * holds the coding page. The tab label rule and the adapter's page rule use the same index test,
 * so they must change together.
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ng.research.physicsai.R
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentPracticeShellBinding
import ng.research.physicsai.presentation.RoleGuard

class StudentPracticeTabFragment : Fragment() {

    private var binding: FragmentStudentPracticeShellBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val shellBinding = FragmentStudentPracticeShellBinding.inflate(inflater, container, false)
        binding = shellBinding
        return shellBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set in onCreateView just before this call, so a null here only ends
        // setup.
        val activeBinding = binding ?: return
        activeBinding.practiceViewPager.adapter = PracticePagerAdapter(this)
        // Position 0 gets the questions label and any other position gets the coding label,
        // mirroring createFragment.
        TabLayoutMediator(activeBinding.practiceTabLayout, activeBinding.practiceViewPager) { tab, position ->
            tab.text = getString(
                if (position == 0) R.string.student_practice_tab_questions else R.string.student_practice_tab_coding
            )
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        // The role is checked again on every resume, not only when the view is first created.
        RoleGuard.ensureRole(this, UserRole.STUDENT)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private class PracticePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at two pages. A third page would fall into both else branches and show a second
         * coding tab.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) StudentPracticeQuestionsFragment() else StudentCodingTabFragment()
        }
    }
}
