/*
 * Adapts a one-argument callback so that each call forwards the tutor rule summary to the
 * fragment.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.tutor.TutorRuleSummary

// Reference to ResearcherMoreTabFragment.advanceTutorRule
internal class AdvanceTutorRuleReference(private val receiver: Any) :
    (TutorRuleSummary) -> Unit {
    /**
     * The receiver must be a ResearcherMoreTabFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p: TutorRuleSummary) {
        (receiver as ResearcherMoreTabFragment).advanceTutorRule(p)
    }
}
