/*
 * Stores and updates calibration data: published metrics that move through a workflow, and
 * per-participant records that pair a predicted score with the score actually achieved. Metric
 * workflow changes are blocked while the protocol lock reports an error, and each successful
 * change is written to the researcher audit log. A participant's record is created or overwritten
 * by recordPrediction with status PREDICTED. completeForAssessment then fills in the attempt, the
 * actual score and the derived result, and marks the record COMPLETED. All database work is moved
 * onto the IO dispatcher.
 */
package ng.research.physicsai.calibration

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.research.physicsai.core.assessment.AssessmentType
import ng.research.physicsai.core.calibration.CalibrationAdministrationPoint
import ng.research.physicsai.core.calibration.CalibrationScorer
import ng.research.physicsai.core.calibration.CalibrationWorkflowState
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.AssessmentInstrumentEntity
import ng.research.physicsai.database.CalibrationMetricEntity
import ng.research.physicsai.database.CalibrationRecordEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository

class CalibrationRepository(
    private val database: PhysicsAiDatabase,
    private val auditRepository: ResearcherAuditRepository,
    private val protocolLockRepository: ProtocolLockRepository,
    private val clock: AppClock = AppClock.system,
) {
    /**
     * Returns every stored metric, converted to summaries in the order the DAO returns them.
     */
    suspend fun listMetrics(): List<CalibrationMetricSummary> =
        withContext(Dispatchers.IO) {
            database.calibrationMetricDao().listAll().map { it.toSummary() }
        }

    /**
     * Moves a metric one workflow step forward and returns Failure, not an exception, for a lock
     * error, an unknown id or a final state.
     */
    suspend fun advanceMetricWorkflow(
        metricId: String,
        deviceId: String,
    ): CalibrationWorkflowResult = withContext(Dispatchers.IO) {
        // A non-null lock error stops the call before any read or write, so nothing changes and
        // nothing is audited.
        protocolLockRepository.ensureUnlocked()?.let { lockError ->
            return@withContext CalibrationWorkflowResult.Failure(lockError)
        }
        val metric = database.calibrationMetricDao().get(metricId)
            ?: return@withContext CalibrationWorkflowResult.Failure("Calibration metric not found.")
        // A null from next means there is no further state, which is reported as already locked.
        val next = CalibrationWorkflowState.next(metric.toWorkflowState())
            ?: return@withContext CalibrationWorkflowResult.Failure("Calibration metric is already locked.")
        val now = clock.nowEpochMillis()
        database.calibrationMetricDao().update(
            metric.copy(
                metricVersion = if (next == CalibrationWorkflowState.PUBLISH) {
                    metric.metricVersion + 1
                } else {
                    metric.metricVersion
                },
                workflowState = next.name,
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = if (next == CalibrationWorkflowState.PUBLISH) {
                    now
                } else {
                    metric.publishedAtEpochMillis
                },
            ),
        )
        // The audit entry is written only after the update, so failed advances leave no audit
        // trace.
        auditRepository.log("CALIBRATION_METRIC_WORKFLOW_ADVANCED", "$metricId -> ${next.name}", deviceId)
        CalibrationWorkflowResult.Success(next)
    }

    /**
     * With no record at all, both percentages are null and canStartAssessment is false.
     */
    suspend fun predictionForAssessment(
        participantId: String,
        instrumentId: String,
    ): CalibrationPredictionView = withContext(Dispatchers.IO) {
        // Falls back to the latest record for the instrument to prefill the fields. Only a saved
        // prediction still PREDICTED (not yet used by a submitted attempt) opens the assessment.
        val record = database.calibrationRecordDao().activePrediction(participantId, instrumentId)
            ?: database.calibrationRecordDao().latestForInstrument(participantId, instrumentId)
        CalibrationPredictionView(
            predictionPercent = record?.rawPredictionPercent,
            confidencePercent = record?.rawConfidencePercent,
            canStartAssessment = record?.status == "PREDICTED",
        )
    }

    /**
     * Saves or replaces the participant's open prediction and binds it to the currently published
     * metric and the instrument's current version.
     */
    suspend fun recordPrediction(
        participantId: String,
        instrumentId: String,
        deviceId: String,
        predictionPercent: Int,
        confidencePercent: Int,
    ): CalibrationPredictionView = withContext(Dispatchers.IO) {
        // Out-of-range input throws IllegalArgumentException before any database access.
        require(predictionPercent in 0..100) { "Prediction must be 0 to 100." }
        require(confidencePercent in 0..100) { "Confidence must be 0 to 100." }
        // A missing published metric or instrument throws IllegalStateException, and nothing is
        // written.
        val metric = database.calibrationMetricDao().currentPublished()
            ?: error("No published calibration metric.")
        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: error("Assessment not found.")
        // Re-predicting reuses the open record, so there is at most one PREDICTED row per
        // participant and instrument through this path.
        val existing = database.calibrationRecordDao().activePrediction(participantId, instrumentId)
        val now = clock.nowEpochMillis()
        val record = CalibrationRecordEntity(
            recordId = existing?.recordId ?: UUID.randomUUID().toString(),
            participantId = participantId,
            assessmentInstrumentId = instrumentId,
            assessmentInstrumentVersion = instrument.instrumentVersion,
            assessmentAttemptId = existing?.assessmentAttemptId,
            calibrationMetricId = metric.metricId,
            calibrationMetricVersion = metric.metricVersion,
            administrationPoint = instrument.toAdministrationPoint().name,
            deviceId = deviceId,
            rawPredictionPercent = predictionPercent,
            rawConfidencePercent = confidencePercent,
            actualScorePercent = existing?.actualScorePercent,
            calibrationResultValue = existing?.calibrationResultValue,
            status = "PREDICTED",
            predictedAtEpochMillis = existing?.predictedAtEpochMillis ?: now,
            completedAtEpochMillis = existing?.completedAtEpochMillis,
        )
        if (existing == null) {
            database.calibrationRecordDao().insert(record)
        } else {
            database.calibrationRecordDao().update(record)
        }
        // Returns the values just saved. A start is always allowed because the record is now
        // PREDICTED.
        CalibrationPredictionView(predictionPercent, confidencePercent, canStartAssessment = true)
    }

    /**
     * Does nothing if no open prediction exists or its metric was deleted, so an assessment can
     * finish without calibration data.
     */
    suspend fun completeForAssessment(
        participantId: String,
        instrumentId: String,
        attemptId: String,
        actualScorePercent: Int,
    ): Unit = withContext(Dispatchers.IO) {
        val existing = database.calibrationRecordDao()
            .activePrediction(participantId, instrumentId)
            ?: return@withContext
        // Uses the metric the prediction was saved against, looked up by id, rather than the
        // currently published one.
        val metric = database.calibrationMetricDao().get(existing.calibrationMetricId)
            ?: return@withContext
        val now = clock.nowEpochMillis()
        // Setting COMPLETED closes the prediction. Afterwards predictionForAssessment falls back
        // to this record and reports that no start is allowed.
        database.calibrationRecordDao().update(
            existing.copy(
                assessmentAttemptId = attemptId,
                actualScorePercent = actualScorePercent,
                calibrationResultValue = CalibrationScorer.deriveResult(
                    metricCode = metric.metricCode,
                    predictionPercent = existing.rawPredictionPercent,
                    actualPercent = actualScorePercent,
                ),
                status = "COMPLETED",
                completedAtEpochMillis = now,
            ),
        )
    }

    private fun CalibrationMetricEntity.toSummary(): CalibrationMetricSummary =
        CalibrationMetricSummary(metricId, label, metricVersion, toWorkflowState(), metricCode)

    /**
     * valueOf throws if the stored state name matches no enum constant.
     */
    private fun CalibrationMetricEntity.toWorkflowState(): CalibrationWorkflowState =
        CalibrationWorkflowState.valueOf(workflowState)

    /**
     * valueOf throws on an unknown stored type, and each assessment type maps to the
     * administration point of the same name.
     */
    private fun AssessmentInstrumentEntity.toAdministrationPoint(): CalibrationAdministrationPoint =
        when (AssessmentType.valueOf(assessmentType)) {
            AssessmentType.PRE_TEST -> CalibrationAdministrationPoint.PRE_TEST
            AssessmentType.POST_TEST -> CalibrationAdministrationPoint.POST_TEST
            AssessmentType.RETENTION -> CalibrationAdministrationPoint.RETENTION
        }
}
