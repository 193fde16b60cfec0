package ng.research.physicsai.core.calibration

/**
 * Authoring/admin workflow for calibration item versions.
 * Students only see [PUBLISH] and [LOCK].
 */
enum class CalibrationWorkflowState {
    DRAFT,
    REVIEW,
    APPROVE,
    PUBLISH,
    LOCK;

    /**
     * Only PUBLISH and LOCK count as visible; earlier states never reach students.
     */
    val isVisibleToStudents: Boolean
        get() = this == PUBLISH || this == LOCK

    companion object {
        /**
         * Transitions are strictly forward, one step at a time; null marks LOCK as terminal, with
         * no way back.
         */
        fun next(state: CalibrationWorkflowState): CalibrationWorkflowState? = when (state) {
            DRAFT -> REVIEW
            REVIEW -> APPROVE
            APPROVE -> PUBLISH
            PUBLISH -> LOCK
            LOCK -> null
        }
    }
}
