/*
 * Counts of published and completed instruments, plus an optional label for the next one.
 */
package ng.research.physicsai.selfefficacy

data class SelfEfficacyHomeSnapshot(
    val publishedCount: Int,
    val completedCount: Int,
    val nextInstrumentLabel: String?
)
