/*
 * Reads and writes the practice_responses table. Rows are keyed by session and question, and
 * results are read back in save order.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface PracticeResponseDao {
    /**
     * A primary-key clash updates the existing row in place, so every column is overwritten.
     */
    @Upsert
    suspend fun upsert(entity: PracticeResponseEntity)

    @Query("SELECT * FROM practice_responses ORDER BY savedAtEpochMillis ASC")
    suspend fun listAll(): List<PracticeResponseEntity>

    @Query("SELECT * FROM practice_responses WHERE sessionId = :sessionId ORDER BY savedAtEpochMillis ASC")
    suspend fun listForSession(sessionId: String): List<PracticeResponseEntity>

    /**
     * The correct column is a Boolean stored by Room as 0 or 1, so this counts only the true rows.
     * A session with no rows gives 0.
     */
    @Query("SELECT COUNT(*) FROM practice_responses WHERE sessionId = :sessionId AND correct = 1")
    suspend fun countCorrect(sessionId: String): Int

    /**
     * This returns null when the session has no answer for that question.
     */
    @Query("SELECT * FROM practice_responses WHERE sessionId = :sessionId AND questionId = :questionId LIMIT 1")
    suspend fun getForQuestion(sessionId: String, questionId: String): PracticeResponseEntity?
}
