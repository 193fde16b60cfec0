/*
 * Moves one assessment instrument to its next workflow step as the current session's device, then
 * reloads the instrument list on success or shows the failure message in an error dialog.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.assessment.AssessmentInstrumentSummary
import ng.research.physicsai.assessment.AssessmentWorkflowResult

internal suspend fun ResearcherMoreTabFragment.runAdvanceAssessmentInstrument(app: PhysicsAiApp, instrument: AssessmentInstrumentSummary) {
    // With no current session the actor becomes an empty string instead of stopping the call.
    val actor = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    when (val result = app.container.assessmentRepository.advanceWorkflow(instrument.instrumentId, actor)) {
        is AssessmentWorkflowResult.Success -> loadAssessmentInstruments()
        is AssessmentWorkflowResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
    }
}
