/*
 * Moves content through six stages from DRAFT to LOCK. next gives the one forward step and returns
 * null after LOCK. Only DRAFT is editable, and only PUBLISH and LOCK are visible to students.
 */
package ng.research.physicsai.core.content

enum class ContentWorkflowState {
    DRAFT,
    VALIDATE,
    PREVIEW,
    APPROVE,
    PUBLISH,
    LOCK;

    val isEditable: Boolean
        get() = this == DRAFT

    val isVisibleToStudents: Boolean
        get() = this == PUBLISH || this == LOCK

    companion object {
        fun next(state: ContentWorkflowState): ContentWorkflowState? = when (state) {
            DRAFT -> VALIDATE
            VALIDATE -> PREVIEW
            PREVIEW -> APPROVE
            APPROVE -> PUBLISH
            PUBLISH -> LOCK
            LOCK -> null
        }
    }
}
