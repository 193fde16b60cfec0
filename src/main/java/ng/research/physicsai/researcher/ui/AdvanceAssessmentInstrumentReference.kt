/*
 * Adapts a one-argument callback so that each call forwards the assessment instrument summary to
 * ResearcherMoreTabFragment.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.assessment.AssessmentInstrumentSummary

internal class AdvanceAssessmentInstrumentReference(private val receiver: Any) :
    (AssessmentInstrumentSummary) -> Unit {
    /**
     * The receiver must be a ResearcherMoreTabFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p: AssessmentInstrumentSummary) {
        (receiver as ResearcherMoreTabFragment).advanceAssessmentInstrument(p)
    }
}
