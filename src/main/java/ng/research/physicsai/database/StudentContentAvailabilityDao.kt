/*
 * Declares the queries on student_content_availability: an insert that fails on a duplicate key, a
 * lookup of a participant's most recently recorded row, and a count of a participant's rows.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StudentContentAvailabilityDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: StudentContentAvailabilityEntity)

    @Query(
        """
        SELECT * FROM student_content_availability
        WHERE participantId = :participantId
        ORDER BY recordedAtEpochMillis DESC
        LIMIT 1
        """,
    )
    /**
     * Returns null when the participant has no rows.
     */
    suspend fun latestForParticipant(participantId: String): StudentContentAvailabilityEntity?

    @Query("SELECT COUNT(*) FROM student_content_availability WHERE participantId = :participantId")
    suspend fun countForParticipant(participantId: String): Int
}
