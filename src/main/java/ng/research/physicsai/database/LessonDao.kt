/*
 * Declares suspend reads and writes for the lessons table; listAll and listPublished order rows by
 * sortOrder then title, while listByTopic orders by sortOrder alone.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LessonDao {
    /**
     * With ABORT, inserting a lessonId that already exists fails instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: LessonEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(entity: LessonEntity)

    @Query("SELECT * FROM lessons ORDER BY sortOrder ASC, title ASC")
    suspend fun listAll(): List<LessonEntity>

    /**
     * Lessons in any other workflowState are left out.
     */
    @Query(
        """
        SELECT * FROM lessons
        WHERE workflowState IN ('PUBLISH', 'LOCK')
        ORDER BY sortOrder ASC, title ASC
        """,
    )
    suspend fun listPublished(): List<LessonEntity>

    /**
     * Returns null when no lesson has this id.
     */
    @Query("SELECT * FROM lessons WHERE lessonId = :lessonId LIMIT 1")
    suspend fun get(lessonId: String): LessonEntity?

    @Query("SELECT * FROM lessons WHERE topicId = :topicId ORDER BY sortOrder ASC")
    suspend fun listByTopic(topicId: String): List<LessonEntity>

    @Query("SELECT COUNT(*) FROM lessons")
    suspend fun count(): Int
}
