/*
 * Declares student_mastery access: upsert replaces a conflicting row via REPLACE, and get returns
 * the first row matching a participant and topic, or null.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StudentMasteryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: StudentMasteryEntity)

    @Query(
        """
        SELECT * FROM student_mastery
        WHERE participantId = :participantId AND topicId = :topicId
        LIMIT 1
        """,
    )
    suspend fun get(participantId: String, topicId: String): StudentMasteryEntity?
}
