package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CalibrationRecordDao {
    @Insert
    suspend fun insert(entity: CalibrationRecordEntity)

    @Update
    suspend fun update(entity: CalibrationRecordEntity)

    /**
     * Only completed records flagged active qualify, and the latest completion wins. The result is
     * null when none match.
     */
    @Query(
        """
        SELECT * FROM calibration_records
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
            AND status = 'COMPLETED'
            AND isActivePrediction = 1
        ORDER BY completedAtEpochMillis DESC
        LIMIT 1
        """,
    )
    suspend fun activePrediction(
        participantId: String,
        instrumentId: String,
    ): CalibrationRecordEntity?

    @Query(
        """
        SELECT * FROM calibration_records
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
        ORDER BY startedAtEpochMillis DESC
        LIMIT 1
        """,
    )
    /**
     * Records of any status count here, so an unfinished record can be returned.
     */
    suspend fun latestForInstrument(
        participantId: String,
        instrumentId: String,
    ): CalibrationRecordEntity?

    @Query(
        """
        SELECT COUNT(*) FROM calibration_records
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
            AND status = 'COMPLETED'
        """,
    )
    /**
     * This returns 0 when no record is completed.
     */
    suspend fun countCompleted(
        participantId: String,
        instrumentId: String,
    ): Int

    @Query("SELECT * FROM calibration_records ORDER BY startedAtEpochMillis DESC")
    suspend fun listAll(): List<CalibrationRecordEntity>
}
