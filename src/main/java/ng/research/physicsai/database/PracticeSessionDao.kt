package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface PracticeSessionDao {
    /**
     * Aborts on a duplicate sessionId, so inserting an existing session throws instead of
     * overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: PracticeSessionEntity)

    /**
     * A row with the same sessionId is updated in place, so every column is taken from the entity
     * and the responses that point at it stay.
     */
    @Upsert
    suspend fun upsert(entity: PracticeSessionEntity)

    @Query("SELECT * FROM practice_sessions WHERE sessionId = :sessionId LIMIT 1")
    suspend fun get(sessionId: String): PracticeSessionEntity?

    @Query(
        "SELECT * FROM practice_sessions WHERE participantId = :participantId AND lessonId = :lessonId AND assignmentId IS :assignmentId AND status = 'IN_PROGRESS' ORDER BY startedAtEpochMillis DESC LIMIT 1",
    )
    /**
     * Uses IS, not =, so a null assignmentId matches only rows whose assignmentId is null. If
     * several sessions are IN_PROGRESS, the newest by start time is returned.
     */
    suspend fun findActive(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
    ): PracticeSessionEntity?

    @Query("SELECT * FROM practice_sessions WHERE participantId = :participantId ORDER BY startedAtEpochMillis DESC LIMIT 1")
    suspend fun latestForParticipant(participantId: String): PracticeSessionEntity?

    @Query("SELECT * FROM practice_sessions ORDER BY startedAtEpochMillis ASC")
    suspend fun listAll(): List<PracticeSessionEntity>
}
