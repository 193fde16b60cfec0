/*
 * Room data-access contract for rows in assessment_attempts, looked up by participant and
 * instrument. Reads find the in-progress attempt, the highest-numbered attempt, or a count of
 * completed ones. Writes either replace a whole row or update one in place.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AssessmentAttemptDao {
    /**
     * A row that clashes with an existing key is overwritten instead of rejected, so insert can
     * also replace an earlier attempt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AssessmentAttemptEntity)

    @Update
    suspend fun update(entity: AssessmentAttemptEntity)

    @Query(
        """
        SELECT * FROM assessment_attempts
        WHERE participantId = :participantId AND instrumentId = :instrumentId AND status = 'IN_PROGRESS'
        LIMIT 1
        """,
    )
    /**
     * Returns null when no row for the pair has status IN_PROGRESS.
     */
    suspend fun findActive(
        participantId: String,
        instrumentId: String,
    ): AssessmentAttemptEntity?

    @Query(
        """
        SELECT * FROM assessment_attempts
        WHERE participantId = :participantId AND instrumentId = :instrumentId
        ORDER BY attemptNumber DESC
        LIMIT 1
        """,
    )
    /**
     * Picks the largest attemptNumber whatever its status. Returns null when the pair has no rows.
     */
    suspend fun latestForInstrument(
        participantId: String,
        instrumentId: String,
    ): AssessmentAttemptEntity?

    @Query(
        """
        SELECT COUNT(*) FROM assessment_attempts
        WHERE participantId = :participantId AND instrumentId = :instrumentId AND status = 'COMPLETED'
        """,
    )
    /**
     * Returns 0 when nothing matches.
     */
    suspend fun countCompleted(
        participantId: String,
        instrumentId: String,
    ): Int

    /**
     * Covers every participant and instrument, oldest start first.
     */
    @Query("SELECT * FROM assessment_attempts ORDER BY startedAtEpochMillis ASC")
    suspend fun listAll(): List<AssessmentAttemptEntity>
}
