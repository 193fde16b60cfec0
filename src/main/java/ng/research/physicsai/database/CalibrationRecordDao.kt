/*
 * Declares Room queries over calibration_records, most of them scoped to one participant and
 * assessment instrument pair. The latest-first lookups order by predictedAtEpochMillis and take
 * one row, while listAll returns rows oldest first.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CalibrationRecordDao {
    /**
     * A record whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CalibrationRecordEntity)

    /**
     * Matches the stored row by primary key; if no row matches, nothing is written and no error is
     * raised.
     */
    @Update
    suspend fun update(entity: CalibrationRecordEntity)

    /**
     * Only PREDICTED records qualify, and the latest prediction wins. The result is null when none
     * match.
     */
    @Query(
        """
        SELECT * FROM calibration_records
        WHERE participantId = :participantId
            AND assessmentInstrumentId = :instrumentId
            AND status = 'PREDICTED'
        ORDER BY predictedAtEpochMillis DESC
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
            AND assessmentInstrumentId = :instrumentId
        ORDER BY predictedAtEpochMillis DESC
        LIMIT 1
        """,
    )
    /**
     * Like activePrediction but for any status, so it can return a completed record; null when the
     * pair has no records.
     */
    suspend fun latestForInstrument(
        participantId: String,
        instrumentId: String,
    ): CalibrationRecordEntity?

    @Query(
        """
        SELECT COUNT(*) FROM calibration_records
        WHERE participantId = :participantId
            AND assessmentInstrumentId = :instrumentId
            AND status = 'COMPLETED'
        """,
    )
    /**
     * Counts only COMPLETED records for the pair; returns 0 when none exist.
     */
    suspend fun countCompleted(
        participantId: String,
        instrumentId: String,
    ): Int

    @Query("SELECT * FROM calibration_records ORDER BY predictedAtEpochMillis ASC")
    suspend fun listAll(): List<CalibrationRecordEntity>
}
