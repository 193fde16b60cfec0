/*
 * Holds one instrument's attempt standing for display: its attempt limit, completed attempts,
 * latest status and score, and whether another attempt can start.
 */
package ng.research.physicsai.assessment

import ng.research.physicsai.core.assessment.AssessmentAttemptStatus
import ng.research.physicsai.core.assessment.AssessmentType

data class AssessmentAvailabilityView(
    val instrumentId: String,
    val assessmentType: AssessmentType,
    val title: String,
    val attemptLimit: Int,
    val completedAttempts: Int,
    val latestStatus: AssessmentAttemptStatus?,
    val latestScorePercent: Int?,
    val canStart: Boolean,
)
