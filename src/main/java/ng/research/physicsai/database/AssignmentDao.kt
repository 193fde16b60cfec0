/*
 * Declares the assignments queries that Room implements: a strict insert, a lookup by
 * assignmentId, and the assignments of one lesson ordered by ascending sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AssignmentDao {
    /**
     * ABORT makes inserting an existing assignmentId throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: AssignmentEntity)

    /**
     * Returns null when no row has the given assignmentId.
     */
    @Query("SELECT * FROM assignments WHERE assignmentId = :assignmentId LIMIT 1")
    suspend fun get(assignmentId: String): AssignmentEntity?

    @Query("SELECT * FROM assignments WHERE lessonId = :lessonId ORDER BY sortOrder ASC")
    suspend fun listForLesson(lessonId: String): List<AssignmentEntity>
}
