package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InterventionExposureDao {
    /**
     * ABORT makes re-sending an exposure with an existing eventId throw instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: InterventionExposureEntity)

    @Query("SELECT * FROM intervention_exposure_events ORDER BY timestampEpochMillis ASC")
    suspend fun listAll(): List<InterventionExposureEntity>

    @Query("SELECT COUNT(*) FROM intervention_exposure_events")
    suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM intervention_exposure_events WHERE eventType = :eventType")
    suspend fun countByType(eventType: String): Int

    /**
     * Sums every recorded duration. SUM over no matching rows is NULL; COALESCE makes it 0 so the
     * Long result is never null.
     */
    @Query("SELECT COALESCE(SUM(durationMillis), 0) FROM intervention_exposure_events WHERE durationMillis IS NOT NULL")
    suspend fun approvedTimeOnTaskMillis(): Long
}
