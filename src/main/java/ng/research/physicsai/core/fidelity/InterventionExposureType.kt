/*
 * Declares twelve fixed constants naming kinds of intervention exposure, from login through
 * calibration completion.
 */
package ng.research.physicsai.core.fidelity

enum class InterventionExposureType {
    LOGIN,
    LESSON_OPENED,
    VIDEO_OPENED,
    PRACTICE_STARTED,
    PRACTICE_SUBMITTED,
    ASSIGNMENT_OPENED,
    TUTOR_INTERACTION,
    HINT_REQUESTED,
    REMEDIATION_OPENED,
    ASSESSMENT_STARTED,
    ASSESSMENT_SUBMITTED,
    CALIBRATION_COMPLETED
}
