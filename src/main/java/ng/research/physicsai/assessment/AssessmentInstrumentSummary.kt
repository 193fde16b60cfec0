/*
 * Describes one versioned assessment instrument: its type, title, current workflow state and how
 * many attempts it allows.
 */
package ng.research.physicsai.assessment

import ng.research.physicsai.core.assessment.AssessmentType
import ng.research.physicsai.core.assessment.AssessmentWorkflowState

data class AssessmentInstrumentSummary(
    val instrumentId: String,
    val assessmentType: AssessmentType,
    val title: String,
    val instrumentVersion: Int,
    val workflowState: AssessmentWorkflowState,
    val attemptLimit: Int,
)
