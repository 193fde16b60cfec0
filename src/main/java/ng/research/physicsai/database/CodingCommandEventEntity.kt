/*
 * Defines the Room row for one coding command event: the raw command, its outcome and error, the
 * guidance shown, the retry count and the accepted command, keyed by eventId.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * participantId and timestampEpochMillis are indexed separately and neither index is unique, so
 * many events can share a participant or a timestamp.
 */
@Entity(
    tableName = "coding_command_events",
    indices = [Index("participantId"), Index("timestampEpochMillis")],
)
data class CodingCommandEventEntity(
    @PrimaryKey val eventId: String,
    val participantId: String,
    val deviceId: String,
    val rawCommand: String,
    val commandType: String?,
    val success: Boolean,
    val outputText: String,
    val errorMessage: String?,
    val errorType: String?,
    val guidanceLevel: String,
    val guidanceContentId: String?,
    val retryCount: Int,
    val acceptedCommand: String?,
    val timestampEpochMillis: Long,
    val appVersionName: String,
)
