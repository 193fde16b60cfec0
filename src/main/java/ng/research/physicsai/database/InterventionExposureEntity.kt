/*
 * Defines a row of intervention_exposure_events keyed by eventId. participantId must match an
 * existing participant, and RESTRICT blocks deleting a participant who still has events. eventType
 * and timestampEpochMillis are indexed, the columns the DAO filters and sorts by.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "intervention_exposure_events",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId"), Index("eventType"), Index("timestampEpochMillis")],
)
data class InterventionExposureEntity(
    @PrimaryKey val eventId: String,
    val participantId: String,
    val deviceId: String,
    val eventType: String,
    val targetId: String?,
    val targetVersion: Int?,
    val durationMillis: Long?,
    val timestampEpochMillis: Long,
    val appVersionName: String,
)
