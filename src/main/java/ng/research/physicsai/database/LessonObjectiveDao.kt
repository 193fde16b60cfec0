/*
 * Declares Room access to a lesson's objectives: an insert that aborts on any constraint conflict,
 * that lesson's objectives in ascending sortOrder, and how many it has.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LessonObjectiveDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: LessonObjectiveEntity)

    @Query("SELECT * FROM lesson_objectives WHERE lessonId = :lessonId ORDER BY sortOrder ASC")
    suspend fun listForLesson(lessonId: String): List<LessonObjectiveEntity>

    @Query("SELECT COUNT(*) FROM lesson_objectives WHERE lessonId = :lessonId")
    suspend fun countForLesson(lessonId: String): Int
}
