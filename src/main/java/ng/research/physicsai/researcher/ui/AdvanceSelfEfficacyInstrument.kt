/*
 * Advances a self-efficacy instrument's workflow as the current session's device. On Success the
 * self-efficacy instrument list is reloaded so the new state shows, and on Failure the returned
 * message appears in an error dialog.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.selfefficacy.SelfEfficacyInstrumentSummary
import ng.research.physicsai.selfefficacy.SelfEfficacyWorkflowResult

internal suspend fun ResearcherMoreTabFragment.runAdvanceSelfEfficacyInstrument(app: PhysicsAiApp, instrument: SelfEfficacyInstrumentSummary) {
    val actor = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    when (val result = app.container.selfEfficacyRepository.advanceWorkflow(instrument.instrumentId, actor)) {
        is SelfEfficacyWorkflowResult.Success -> loadSelfEfficacyInstruments()
        is SelfEfficacyWorkflowResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
    }
}
