/*
 * Either a success carrying the new content workflow state or a failure carrying a message.
 */
package ng.research.physicsai.tutor

import ng.research.physicsai.core.content.ContentWorkflowState

sealed class TutorWorkflowResult {
    data class Success(val newState: ContentWorkflowState) : TutorWorkflowResult()

    data class Failure(val message: String) : TutorWorkflowResult()
}
