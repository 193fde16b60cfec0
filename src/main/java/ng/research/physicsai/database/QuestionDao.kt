/*
 * Declares Room access to the questions table: insert one question, fetch one by questionId, or
 * list a lesson's questions by sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionDao {
    /**
     * If a row with the same questionId exists, the insert throws and that row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: QuestionEntity)

    @Query("SELECT * FROM questions WHERE questionId = :questionId LIMIT 1")
    suspend fun get(questionId: String): QuestionEntity?

    @Query("SELECT * FROM questions WHERE lessonId = :lessonId ORDER BY sortOrder ASC")
    suspend fun listForLesson(lessonId: String): List<QuestionEntity>
}
