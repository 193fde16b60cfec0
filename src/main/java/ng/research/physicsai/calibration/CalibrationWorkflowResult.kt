/*
 * Reports a calibration workflow step as exactly one of two cases: success with the new state, or
 * failure with a message.
 */
package ng.research.physicsai.calibration

import ng.research.physicsai.core.calibration.CalibrationWorkflowState

sealed class CalibrationWorkflowResult {
    data class Success(val newState: CalibrationWorkflowState) : CalibrationWorkflowResult()
    data class Failure(val message: String) : CalibrationWorkflowResult()
}
