/*
 * Defines the Room table calibration_records. Each row ties one participant to one assessment
 * instrument and one calibration metric, and stores both their ids and the version numbers that
 * were used.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * All three foreign keys use RESTRICT, so deleting a participant, instrument or metric fails while
 * any record still points at it. assessmentAttemptId is indexed but has no foreign key, so its
 * value is not checked against another table.
 */
@Entity(
    tableName = "calibration_records",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
        ForeignKey(
            entity = AssessmentInstrumentEntity::class,
            parentColumns = ["instrumentId"],
            childColumns = ["assessmentInstrumentId"],
            onDelete = ForeignKey.RESTRICT,
        ),
        ForeignKey(
            entity = CalibrationMetricEntity::class,
            parentColumns = ["metricId"],
            childColumns = ["calibrationMetricId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId"), Index("assessmentInstrumentId"), Index("assessmentAttemptId"), Index("calibrationMetricId"), Index("status")],
)
/**
 * recordId alone is the primary key that identifies a row.
 */
data class CalibrationRecordEntity(
    @PrimaryKey val recordId: String,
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
