/*
 * Marks a calibration record as either only predicted or completed.
 */
package ng.research.physicsai.core.calibration

enum class CalibrationRecordStatus {
    PREDICTED,
    COMPLETED
}
