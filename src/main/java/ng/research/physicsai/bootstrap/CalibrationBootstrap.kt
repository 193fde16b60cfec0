/*
 * Inserts one calibration metric at version 1, in DRAFT state and with no publish time, but only
 * when the metric table is empty.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.database.CalibrationMetricEntity
import ng.research.physicsai.database.PhysicsAiDatabase

/**
 * Creates the initial calibration metric version on first run.
 */
object CalibrationBootstrap {

    const val DEFAULT_METRIC_ID = "calibration-absolute-error"

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        // Any existing metric row, whatever its id, skips seeding.
        if (database.calibrationMetricDao().count() > 0) return

        val now = System.currentTimeMillis()
        database.calibrationMetricDao().insert(
            CalibrationMetricEntity(
                metricId = DEFAULT_METRIC_ID,
                label = "Absolute prediction error",
                metricVersion = 1,
                workflowState = "DRAFT",
                metricCode = "ABSOLUTE_ERROR_PERCENT",
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = null,
            ),
        )
    }
}
