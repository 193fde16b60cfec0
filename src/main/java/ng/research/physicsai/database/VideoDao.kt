/*
 * Room data-access interface for the videos table: plain inserts, and a lesson's videos listed by
 * ascending sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface VideoDao {
    @Insert
    suspend fun insert(entity: VideoEntity)

    @Query("SELECT * FROM videos WHERE lessonId = :lessonId ORDER BY sortOrder ASC")
    suspend fun listForLesson(lessonId: String): List<VideoEntity>
}
