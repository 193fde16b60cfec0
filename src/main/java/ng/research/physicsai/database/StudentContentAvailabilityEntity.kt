/*
 * Room entity for timestamped records of a participant's packageId and packageVersion; each row
 * must reference an existing participant, and deleting a participant that still has such rows is
 * refused.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "student_content_availability",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId"), Index(value = ["participantId", "packageId"])],
)
data class StudentContentAvailabilityEntity(
    @PrimaryKey val availabilityId: String,
    val participantId: String,
    val packageId: String,
    val packageVersion: Int,
    val recordedAtEpochMillis: Long,
)
