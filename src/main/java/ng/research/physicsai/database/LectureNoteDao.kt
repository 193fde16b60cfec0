/*
 * Declares the Room operations on lecture_notes: inserting a note, and listing or counting one
 * lesson's notes, with the list ordered by sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LectureNoteDao {

    /**
     * ABORT makes a conflicting insert fail with an exception instead of replacing or skipping the
     * existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: LectureNoteEntity)

    @Query(
        "SELECT * FROM lecture_notes WHERE lessonId = :lessonId ORDER BY sortOrder ASC"
    )
    suspend fun listForLesson(lessonId: String): List<LectureNoteEntity>

    @Query("SELECT COUNT(*) FROM lecture_notes WHERE lessonId = :lessonId")
    suspend fun countForLesson(lessonId: String): Int
}
