package ng.research.physicsai.database

/**
 * Data class equality compares every field, so records sharing recordId but differing in status or
 * scores are unequal.
 */
data class CalibrationRecordEntity(
    val recordId: String,
    val participantId: String,
    val assessmentInstrumentId: String,
    val assessmentInstrumentVersion: Int,
    val assessmentAttemptId: String?,
    val calibrationMetricId: String,
    val calibrationMetricVersion: Int,
    val administrationPoint: String,
    val deviceId: String,
    val rawPredictionPercent: Int,
    val rawConfidencePercent: Int,
    val actualScorePercent: Int?,
    val calibrationResultValue: Int?,
    val status: String,
    val predictedAtEpochMillis: Long,
    val completedAtEpochMillis: Long?
)
