/*
 * Models a linear pipeline for self-efficacy content that runs from draft through review and
 * approval to publish and lock.
 */
package ng.research.physicsai.core.selfefficacy

enum class SelfEfficacyWorkflowState {
    DRAFT,
    REVIEW,
    APPROVE,
    PUBLISH,
    LOCK,
    ;

    /**
     * Students see the content only once it reaches PUBLISH or LOCK.
     */
    fun isVisibleToStudents(): Boolean = this == PUBLISH || this == LOCK

    companion object {
        /**
         * Moves one step forward, and returns null at LOCK, which has no successor.
         */
        fun next(state: SelfEfficacyWorkflowState): SelfEfficacyWorkflowState? =
            when (state) {
                DRAFT -> REVIEW
                REVIEW -> APPROVE
                APPROVE -> PUBLISH
                PUBLISH -> LOCK
                LOCK -> null
            }
    }
}
