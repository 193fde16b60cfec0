/*
 * Reports a workflow action's outcome: Success carries the resulting workflow state, while Failure
 * carries only a message.
 */
package ng.research.physicsai.assessment

import ng.research.physicsai.core.assessment.AssessmentWorkflowState

sealed class AssessmentWorkflowResult {
    data class Success(
        val newState: AssessmentWorkflowState,
    ) : AssessmentWorkflowResult()

    data class Failure(
        val message: String,
    ) : AssessmentWorkflowResult()
}
