/*
 * Adapts a one-argument callback so that each call forwards the calibration metric summary to
 * ResearcherMoreTabFragment.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.calibration.CalibrationMetricSummary

internal class AdvanceCalibrationMetricReference(private val receiver: Any) :
    (CalibrationMetricSummary) -> Unit {
    /**
     * The receiver must be a ResearcherMoreTabFragment, or the cast throws ClassCastException.
     */
    override fun invoke(p: CalibrationMetricSummary) {
        (receiver as ResearcherMoreTabFragment).advanceCalibrationMetric(p)
    }
}
