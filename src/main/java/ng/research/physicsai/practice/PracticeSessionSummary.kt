/*
 * Immutable value holding one practice session's ids, status, optional score, and start and
 * optional end times in epoch milliseconds.
 */
package ng.research.physicsai.practice

import ng.research.physicsai.core.practice.PracticeSessionStatus

data class PracticeSessionSummary(
    val sessionId: String,
    val lessonId: String,
    val assignmentId: String?,
    val scorePercent: Int?,
    val status: PracticeSessionStatus,
    val startedAtEpochMillis: Long,
    val endedAtEpochMillis: Long?
)
