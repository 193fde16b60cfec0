/*
 * Declares participant storage: an insert that fails on a duplicate participantId, and a lookup by
 * id that returns null when absent.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ParticipantDao {
  @Insert(onConflict = OnConflictStrategy.ABORT)
  suspend fun insert(entity: ParticipantEntity)

  @Query("SELECT * FROM participants WHERE participantId = :id LIMIT 1")
  suspend fun getById(id: String): ParticipantEntity?
}
