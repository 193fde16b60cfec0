/*
 * Declares Room access to question_options: insert one option, or list one question's options in
 * ascending sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionOptionDao {
    /**
     * A conflicting row makes the insert throw instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: QuestionOptionEntity)

    @Query("SELECT * FROM question_options WHERE questionId = :questionId ORDER BY sortOrder ASC")
    suspend fun listForQuestion(questionId: String): List<QuestionOptionEntity>
}
