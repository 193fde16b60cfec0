/*
 * Defines one row of login_events, keyed by eventId. The user, participant and failure-reason
 * fields may be null. The participant, device and timestamp columns are indexed for lookups.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Local log of login attempts.
 */
@Entity(
  tableName = "login_events",
  indices = [Index("participantId"), Index("deviceId"), Index("timestampEpochMillis")],
)
data class LoginEventEntity(
  @PrimaryKey val eventId: String,
  val role: String,
  val userId: String?,
  val participantId: String?,
  val deviceId: String,
  val success: Boolean,
  val failureReason: String?,
  val timestampEpochMillis: Long,
  val appVersionName: String,
)
