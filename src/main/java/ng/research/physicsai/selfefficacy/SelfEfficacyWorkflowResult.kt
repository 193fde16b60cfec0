/*
 * Reports a workflow step as either a new state or a failure message.
 */
package ng.research.physicsai.selfefficacy

import ng.research.physicsai.core.selfefficacy.SelfEfficacyWorkflowState

/**
 * Sealed, so a when over Success and Failure is exhaustive.
 */
sealed class SelfEfficacyWorkflowResult {
    data class Success(
        val newState: SelfEfficacyWorkflowState,
    ) : SelfEfficacyWorkflowResult()

    data class Failure(
        val message: String,
    ) : SelfEfficacyWorkflowResult()
}
