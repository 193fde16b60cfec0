/*
 * Carries a calibration metric's identity, label, version, workflow state and code as one
 * immutable value.
 */
package ng.research.physicsai.calibration

import ng.research.physicsai.core.calibration.CalibrationWorkflowState

data class CalibrationMetricSummary(
    val metricId: String,
    val label: String,
    val metricVersion: Int,
    val workflowState: CalibrationWorkflowState,
    val metricCode: String,
)
