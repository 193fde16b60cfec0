/*
 * Models the outcome of a content workflow step as either the resulting state or a failure
 * message.
 */
package ng.research.physicsai.content

import ng.research.physicsai.core.content.ContentWorkflowState

sealed class ContentWorkflowResult {
    data class Success(val newState: ContentWorkflowState) : ContentWorkflowResult()
    data class Failure(val message: String) : ContentWorkflowResult()
}
