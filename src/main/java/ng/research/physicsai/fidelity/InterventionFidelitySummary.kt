/*
 * Holds the figures returned by InterventionFidelityRepository.summary: total events, per-type
 * counts, and approved time on task in whole minutes.
 */
package ng.research.physicsai.fidelity

data class InterventionFidelitySummary(
    val eventCount: Int,
    val lessonOpens: Int,
    val practiceStarted: Int,
    val practiceSubmitted: Int,
    val tutorInteractions: Int,
    val hintRequests: Int,
    val assessmentStarted: Int,
    val assessmentSubmitted: Int,
    val calibrationCompleted: Int,
    val approvedTimeOnTaskMinutes: Long,
)
