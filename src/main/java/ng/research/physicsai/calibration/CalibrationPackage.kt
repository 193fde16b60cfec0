/*
 * Declares an empty singleton object with no members or state.
 */
package ng.research.physicsai.calibration

object CalibrationPackage
