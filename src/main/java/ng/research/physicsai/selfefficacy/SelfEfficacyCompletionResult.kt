/*
 * Result of finishing a self-efficacy session: its ID, resulting status, optional derived score
 * and feedback text.
 */
package ng.research.physicsai.selfefficacy

import ng.research.physicsai.core.selfefficacy.SelfEfficacySessionStatus

data class SelfEfficacyCompletionResult(
    val sessionId: String,
    val status: SelfEfficacySessionStatus,
    val derivedScoreValue: Int?,
    val feedback: String
)
