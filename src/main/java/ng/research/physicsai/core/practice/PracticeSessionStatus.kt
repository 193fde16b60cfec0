/*
 * Session lifecycle: still being answered, or finished.
 */
package ng.research.physicsai.core.practice

enum class PracticeSessionStatus {
    IN_PROGRESS,
    COMPLETED
}
