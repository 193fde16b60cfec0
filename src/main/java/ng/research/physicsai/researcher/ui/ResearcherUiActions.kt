/*
 * Gives researcher screens a sign-out entry that hands the fragment to the shared session action.
 */
package ng.research.physicsai.researcher.ui

import androidx.fragment.app.Fragment
import ng.research.physicsai.presentation.SessionUiActions

object ResearcherUiActions {
    fun signOut(fragment: Fragment) {
        SessionUiActions.signOut(fragment)
    }
}
