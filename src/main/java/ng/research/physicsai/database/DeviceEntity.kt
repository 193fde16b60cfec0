package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per device. device_history rows point here with ON DELETE RESTRICT, so the row is
 * upserted, never replaced.
 */
@Entity(tableName = "devices")
data class DeviceEntity(
    @PrimaryKey val deviceId: String,
    val firstSeenEpochMillis: Long,
    val lastSeenEpochMillis: Long,
    val appVersionName: String,
)
