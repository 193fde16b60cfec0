/*
 * Signs a researcher in and checks the counts the dashboard shows for the seeded study.
 */
package ng.research.physicsai.researcher.ui

import android.widget.TextView
import ng.research.physicsai.R
import ng.research.physicsai.researcher.ui.ResearcherScreens.signIn
import ng.research.physicsai.researcher.ui.ResearcherScreens.tab
import ng.research.physicsai.researcher.ui.ResearcherScreens.texts
import ng.research.physicsai.researcher.ui.ResearcherScreens.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResearcherDashboardTabTest {
    @Test
    fun signInShowsTheStudysCounts() {
        val activity = signIn()
        val view = tab(activity)!!.requireView()
        // Counts load asynchronously; an empty total means they are not shown yet.
        waitFor("counts") { view.findViewById<TextView>(R.id.studentTotalCount)!!.text.isNotEmpty() }
        val shown = texts(view)
        // Each line only has to appear somewhere among the view's texts; the total of 2 equals 1
        // active plus 1 disabled.
        listOf(
            "Research dashboard", "Total students: 2", "Active students: 1", "Disabled students: 1",
            "Devices: 1", "Successful logins: 1", "Lesson opens: 0",
        ).forEach { assertTrue("$it in $shown", it in shown) }
    }
}
