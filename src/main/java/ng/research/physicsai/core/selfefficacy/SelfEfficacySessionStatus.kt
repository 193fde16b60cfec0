/*
 * Lists the states that a self-efficacy session can be in.
 */
package ng.research.physicsai.core.selfefficacy

enum class SelfEfficacySessionStatus {
    IN_PROGRESS,
    COMPLETED,
    INCOMPLETE,
}
