/*
 * Defines one row of the sync_outbox Room table, holding a record's JSON payload with its SHA-256
 * checksum, its sync state, the attempt count, the last error and the server acknowledgement time.
 * The unique index on recordId allows at most one outbox row per record.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "sync_outbox",
    indices = [Index(value = ["recordId"], unique = true), Index("syncState"), Index("participantId"), Index("updatedAtEpochMillis")],
)
data class SyncOutboxEntity(
    @PrimaryKey val outboxId: String,
    val recordId: String,
    val entityTable: String,
    val recordType: String,
    val participantId: String?,
    val deviceId: String,
    val payloadJson: String,
    val payloadChecksumSha256: String,
    val syncState: String,
    val createdAtEpochMillis: Long,
    val updatedAtEpochMillis: Long,
    val lastSyncAttemptAtEpochMillis: Long?,
    val syncAttemptCount: Int,
    val lastSyncError: String?,
    val serverAcknowledgedAtEpochMillis: Long?,
)
