package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InterventionExposureDao {
    /**
     * REPLACE deletes any row with the same key before inserting, so re-sending an exposure
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: InterventionExposureEntity)

    @Query("SELECT * FROM intervention_exposures ORDER BY occurredAtEpochMillis ASC")
    suspend fun listAll(): List<InterventionExposureEntity>

    @Query("SELECT COUNT(*) FROM intervention_exposures")
    suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM intervention_exposures WHERE eventType = :eventType")
    suspend fun countByType(eventType: String): Int

    /**
     * SUM over no matching rows is NULL; COALESCE makes it 0 so the Long result is never null.
     */
    @Query("SELECT COALESCE(SUM(dwellMillis), 0) FROM intervention_exposures WHERE eventType = 'LEARNING_EXERCISE_COMPLETED'")
    suspend fun approvedTimeOnTaskMillis(): Long
}
