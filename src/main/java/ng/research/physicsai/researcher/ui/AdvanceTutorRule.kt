/*
 * Advances a tutor rule's workflow with the current device id as actor, then either reloads the
 * tutor rules or shows the failure message as an error.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.tutor.TutorRuleSummary
import ng.research.physicsai.tutor.TutorWorkflowResult

internal suspend fun ResearcherMoreTabFragment.runAdvanceTutorRule(app: PhysicsAiApp, rule: TutorRuleSummary) {
    val actor = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    when (val result = app.container.tutorRepository.advanceRuleWorkflow(rule.ruleId, actor)) {
        is TutorWorkflowResult.Success -> loadTutorRules()
        is TutorWorkflowResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
    }
}
