/*
 * SyncEventDao_Impl implements this interface; inserting an eventId that already exists throws
 * instead of replacing the row.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface SyncEventDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: SyncEventEntity)
}
