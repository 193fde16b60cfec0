/*
 * Declares the Room access for lesson examples: a plain insert, and a lesson's examples sorted by
 * ascending sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ExampleDao {
    @Insert
    suspend fun insert(entity: ExampleEntity)

    @Query("SELECT * FROM examples WHERE lessonId = :lessonId ORDER BY sortOrder ASC")
    suspend fun listForLesson(lessonId: String): List<ExampleEntity>
}
