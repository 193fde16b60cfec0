package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SelfEfficacySessionDao {
    /**
     * REPLACE deletes any session with the same primary key first, and its responses with it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SelfEfficacySessionEntity)

    /**
     * Matches the row by primary key and changes nothing if no such row exists.
     */
    @Update
    suspend fun update(entity: SelfEfficacySessionEntity)

    /**
     * An open session is one whose status is IN_PROGRESS. When several are open, which one is
     * returned is not fixed.
     */
    @Query(
        """
        SELECT * FROM self_efficacy_sessions
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
            AND status = 'IN_PROGRESS'
        LIMIT 1
        """
    )
    suspend fun findActive(
        participantId: String,
        instrumentId: String
    ): SelfEfficacySessionEntity?

    @Query(
        """
        SELECT * FROM self_efficacy_sessions
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
        ORDER BY startedAtEpochMillis DESC
        LIMIT 1
        """
    )
    /**
     * Unlike findActive, this also returns completed sessions.
     */
    suspend fun latestForInstrument(
        participantId: String,
        instrumentId: String
    ): SelfEfficacySessionEntity?

    @Query(
        """
        SELECT COUNT(*) FROM self_efficacy_sessions
        WHERE participantId = :participantId
            AND instrumentId = :instrumentId
            AND status = 'COMPLETED'
        """
    )
    /**
     * Returns 0 when no session is completed.
     */
    suspend fun countCompleted(
        participantId: String,
        instrumentId: String
    ): Int

    @Query("SELECT * FROM self_efficacy_sessions ORDER BY startedAtEpochMillis ASC")
    suspend fun listAll(): List<SelfEfficacySessionEntity>
}
