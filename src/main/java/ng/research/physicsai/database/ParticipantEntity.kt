/*
 * Defines one row of participants, keyed by participantId. Status defaults to the enrolled
 * constant when it is not given.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Registry of study participants.
 */
@Entity(tableName = "participants")
data class ParticipantEntity(
  @PrimaryKey val participantId: String,
  val createdAtEpochMillis: Long,
  val status: String = STATUS_ENROLLED,
) {
  companion object {
    const val STATUS_ENROLLED: String = "Enrolled"
  }
}
