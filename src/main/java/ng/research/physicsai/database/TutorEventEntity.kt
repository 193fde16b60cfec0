/*
 * Describes one tutor_events row, keyed by eventId, so a repeated id makes the insert abort.
 * participantId, timestampEpochMillis and ruleId are indexed, and the rule, topic, lesson and
 * contentVersion fields may be null.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
  tableName = "tutor_events",
  indices = [Index("participantId"), Index("timestampEpochMillis"), Index("ruleId")],
)
data class TutorEventEntity(
  @PrimaryKey
  val eventId: String,
  val participantId: String,
  val deviceId: String,
  val ruleId: String?,
  val ruleVersion: Int?,
  val topicId: String?,
  val lessonId: String?,
  val contentVersion: Int?,
  val inputSnapshotJson: String,
  val outputJson: String,
  val timestampEpochMillis: Long,
  val appVersionName: String,
)
