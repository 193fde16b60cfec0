/*
 * Declares Room access to login_events: an insert that aborts on any constraint conflict, every
 * event in ascending timestamp order, and counts of successful and of all events.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoginEventDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: LoginEventEntity)

    @Query("SELECT * FROM login_events ORDER BY timestampEpochMillis ASC")
    suspend fun allOrdered(): List<LoginEventEntity>

    @Query("SELECT COUNT(*) FROM login_events WHERE success = 1")
    suspend fun countSuccessful(): Int

    @Query("SELECT COUNT(*) FROM login_events")
    suspend fun count(): Int
}
