package ng.research.physicsai.core.assessment

/**
 * Research-controlled lifecycle. Only [PUBLISH] and [LOCK] are visible to students.
 */
enum class AssessmentWorkflowState {
    /** Created; not shown to participants. */
    DRAFT,

    /** Under review; still hidden from participants. */
    REVIEW,

    /** Approval gate; hidden from participants. */
    APPROVE,

    /** Visible to participants. */
    PUBLISH,

    /** Final state; still visible to participants. */
    LOCK;

    fun isVisibleToStudents(): Boolean = this == PUBLISH || this == LOCK

    companion object {
        /**
         * Steps through the states in declaration order. Returns null only for LOCK, so callers
         * must treat null as having no further transition.
         */
        fun next(state: AssessmentWorkflowState): AssessmentWorkflowState? =
            when (state) {
                DRAFT -> REVIEW
                REVIEW -> APPROVE
                APPROVE -> PUBLISH
                PUBLISH -> LOCK
                LOCK -> null
            }
    }
}
