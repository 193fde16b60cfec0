/*
 * Lists attempt outcomes; every status except IN_PROGRESS counts as terminal.
 */
package ng.research.physicsai.core.assessment

enum class AssessmentAttemptStatus {
    IN_PROGRESS,
    COMPLETED,
    ABANDONED,
    INCOMPLETE,
    INVALIDATED;

    fun isTerminal(): Boolean = this != IN_PROGRESS
}
