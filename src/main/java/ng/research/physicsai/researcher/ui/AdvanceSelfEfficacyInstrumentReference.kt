/*
 * Adapts a one-argument callback so that each call forwards the self-efficacy instrument summary
 * to ResearcherMoreTabFragment's advance method.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.selfefficacy.SelfEfficacyInstrumentSummary

internal class AdvanceSelfEfficacyInstrumentReference(private val receiver: Any) :
    (SelfEfficacyInstrumentSummary) -> Unit {
    /**
     * The receiver must be a ResearcherMoreTabFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p: SelfEfficacyInstrumentSummary) {
        (receiver as ResearcherMoreTabFragment).advanceSelfEfficacyInstrument(p)
    }
}
