package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per sync outcome of an outbox record; operation holds the server status.
 */
@Entity(
    tableName = "sync_events",
    indices = [Index("recordId"), Index("timestampEpochMillis")],
)
data class SyncEventEntity(
    @PrimaryKey val eventId: String,
    val recordId: String,
    val sourceDeviceId: String,
    val operation: String,
    val detail: String?,
    val timestampEpochMillis: Long,
    val appVersionName: String,
    val schemaVersion: Int,
)
