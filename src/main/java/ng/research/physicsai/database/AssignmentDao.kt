package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AssignmentDao {
    /**
     * REPLACE deletes any row with the same primary key, then inserts the new entity whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AssignmentEntity)

    /**
     * Returns null when no assignment has that id.
     */
    @Query("SELECT * FROM assignments WHERE assignmentId = :assignmentId")
    suspend fun get(assignmentId: String): AssignmentEntity?

    @Query("SELECT * FROM assignments WHERE lessonId = :lessonId")
    suspend fun listForLesson(lessonId: String): List<AssignmentEntity>
}
