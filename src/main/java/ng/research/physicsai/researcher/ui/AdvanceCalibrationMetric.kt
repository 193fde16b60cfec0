/*
 * Advances one calibration metric's workflow with the current session's device id as actor; a
 * Success result reloads the metric list, and a Failure shows its message in an error dialog.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.calibration.CalibrationMetricSummary
import ng.research.physicsai.calibration.CalibrationWorkflowResult

internal suspend fun ResearcherMoreTabFragment.runAdvanceCalibrationMetric(app: PhysicsAiApp, metric: CalibrationMetricSummary) {
    // A missing session still lets the request go ahead, with an empty actor.
    val actor = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    when (val result = app.container.calibrationRepository.advanceMetricWorkflow(metric.metricId, actor)) {
        is CalibrationWorkflowResult.Success -> loadCalibrationMetrics()
        is CalibrationWorkflowResult.Failure -> ResearcherUiDialogs.showError(this, result.message)
    }
}
