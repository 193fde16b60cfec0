/*
 * Declares access to tutor_events. Inserts abort on conflict, listAll returns events oldest first
 * by timestamp, and counts cover either all rows or one participantId. A participant with no
 * events counts as 0.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TutorEventDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: TutorEventEntity)

    @Query("SELECT * FROM tutor_events ORDER BY timestampEpochMillis ASC")
    suspend fun listAll(): List<TutorEventEntity>

    @Query("SELECT COUNT(*) FROM tutor_events WHERE participantId = :participantId")
    suspend fun countForParticipant(participantId: String): Int

    @Query("SELECT COUNT(*) FROM tutor_events")
    suspend fun count(): Int
}
