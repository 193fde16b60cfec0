/*
 * Defines a calibration_metrics row, keyed by metricId, with an index on workflowState for state
 * filters and a publishedAtEpochMillis that may be null.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "calibration_metrics",
    indices = [Index("workflowState")],
)
data class CalibrationMetricEntity(
    @PrimaryKey val metricId: String,
    val label: String,
    val metricVersion: Int,
    val workflowState: String,
    val metricCode: String,
    val updatedAtEpochMillis: Long,
    val publishedAtEpochMillis: Long?,
)
