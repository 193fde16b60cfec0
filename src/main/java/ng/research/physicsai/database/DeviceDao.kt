package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface DeviceDao {
    @Query("SELECT * FROM devices WHERE deviceId = :deviceId LIMIT 1")
    suspend fun get(deviceId: String): DeviceEntity?

    /**
     * Inserts, or updates the row in place when the deviceId exists, so the device_history rows
     * that point at it stay valid.
     */
    @Upsert
    suspend fun upsert(entity: DeviceEntity)

    @Query("SELECT COUNT(*) FROM devices")
    suspend fun count(): Int
}
