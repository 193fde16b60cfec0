/*
 * Signs a researcher in, opens the Content tab and uses advanceRow on the seeded lesson's row with
 * the target PUBLISH. It then confirms the stored state through ContentRepository.
 */
package ng.research.physicsai.researcher.ui

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.researcher.ui.ResearcherScreens.advanceRow
import ng.research.physicsai.researcher.ui.ResearcherScreens.app
import ng.research.physicsai.researcher.ui.ResearcherScreens.openTab
import ng.research.physicsai.researcher.ui.ResearcherScreens.row
import ng.research.physicsai.researcher.ui.ResearcherScreens.signIn
import ng.research.physicsai.researcher.ui.ResearcherScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResearcherContentTabTest {
    @Test
    fun advancesTheLessonThroughItsWorkflowToPublished() {
        val activity = signIn()
        val tab = openTab(activity, R.id.researcherContentTab)
        // The lesson list loads asynchronously, so the row is awaited before its button is used.
        waitFor("lesson") { row(tab, R.id.contentLessonsRecycler, "Introduction to Motion") != null }
        advanceRow(tab, R.id.contentLessonsRecycler, "Introduction to Motion", R.id.advanceWorkflowButton, "PUBLISH")
        // single() fails unless exactly one researcher lesson exists.
        val lesson = runBlocking { app(activity).container.contentRepository.listResearcherLessons() }.single()
        // The screen and the repository must agree on the final state.
        assertEquals(ContentWorkflowState.PUBLISH, lesson.workflowState)
    }
}
