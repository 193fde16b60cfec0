/*
 * Pairs optional prediction and confidence percents with an assessment-start flag.
 */
package ng.research.physicsai.calibration

data class CalibrationPredictionView(
    val predictionPercent: Int?,
    val confidencePercent: Int?,
    val canStartAssessment: Boolean,
)
