/*
 * Looks up and adds device_history links between a participant and a device.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DeviceHistoryDao {
    /**
     * Returns null when the pair has no link; otherwise returns one row.
     */
    @Query("SELECT * FROM device_history WHERE participantId = :participantId AND deviceId = :deviceId LIMIT 1")
    suspend fun findLink(participantId: String, deviceId: String): DeviceHistoryEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: DeviceHistoryEntity)
}
