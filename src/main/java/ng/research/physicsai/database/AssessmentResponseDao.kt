package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Data Access Object (DAO) for managing [AssessmentResponseEntity] records in the Room database.
 * Provides insert and query operations for recorded assessment answers.
 */
@Dao
interface AssessmentResponseDao {
    /**
     * Retrieves a specific assessment response for a given attempt and item.
     * @param attemptId The ID of the assessment attempt.
     * @param itemId The ID of the question item.
     * @return The [AssessmentResponseEntity] if found, null otherwise.
     */
    @Query("SELECT * FROM assessment_responses WHERE attemptId = :attemptId AND itemId = :itemId LIMIT 1")
    suspend fun getForItem(attemptId: String, itemId: String): AssessmentResponseEntity?

    /**
     * Retrieves all assessment responses in the database.
     * @return A list of all [AssessmentResponseEntity] objects.
     */
    @Query("SELECT * FROM assessment_responses ORDER BY savedAtEpochMillis ASC")
    suspend fun listAll(): List<AssessmentResponseEntity>

    /**
     * Retrieves all responses for a given assessment attempt.
     * @param attemptId The ID of the assessment attempt.
     * @return A list of [AssessmentResponseEntity] objects.
     */
    @Query("SELECT * FROM assessment_responses WHERE attemptId = :attemptId")
    suspend fun listForAttempt(attemptId: String): List<AssessmentResponseEntity>

    /**
     * Inserts or replaces an assessment response.
     * @param entity The [AssessmentResponseEntity] to upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: AssessmentResponseEntity)
}
