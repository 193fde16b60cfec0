/*
 * Declares Room access to calibration_metrics: insert-or-replace, update, lookup by id, an ordered
 * list, a row count, and currentPublished. That query returns the lowest metricId whose
 * workflowState is PUBLISH or LOCK, so with several such rows it picks by id order, not recency.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CalibrationMetricDao {
    /**
     * A duplicate metricId replaces the stored row rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CalibrationMetricEntity)

    @Update
    suspend fun update(entity: CalibrationMetricEntity)

    @Query("SELECT * FROM calibration_metrics WHERE metricId = :metricId LIMIT 1")
    suspend fun get(metricId: String): CalibrationMetricEntity?

    @Query("SELECT * FROM calibration_metrics WHERE workflowState IN ('PUBLISH', 'LOCK') ORDER BY metricId ASC LIMIT 1")
    suspend fun currentPublished(): CalibrationMetricEntity?

    @Query("SELECT * FROM calibration_metrics ORDER BY metricId ASC")
    suspend fun listAll(): List<CalibrationMetricEntity>

    /**
     * Counts all rows regardless of state, returning zero on an empty table.
     */
    @Query("SELECT COUNT(*) FROM calibration_metrics")
    suspend fun count(): Int
}
