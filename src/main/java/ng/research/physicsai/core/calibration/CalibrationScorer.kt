/*
 * Scores a percentage prediction against the actual percentage by metric code, throwing
 * IllegalStateException for any unknown code.
 */
package ng.research.physicsai.core.calibration

import kotlin.math.abs

object CalibrationScorer {

    /** Supported metric code. */
    const val ABSOLUTE_ERROR_PERCENT = "ABSOLUTE_ERROR_PERCENT"

    /**
     * `result = |prediction - actual|` using percentages.
     */
    fun deriveResult(metricCode: String, predictionPercent: Int, actualPercent: Int): Int =
        when (metricCode) {
            // Prediction 70 and actual 55 give 15, and 55 against 70 gives 15 too.
            ABSOLUTE_ERROR_PERCENT -> abs(predictionPercent - actualPercent)
            else -> error("Unsupported calibration metric.")
        }
}
