package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * eventId is the primary key, so inserting a duplicate eventId aborts with an error.
 */
@Entity(tableName = "intervention_exposure_events")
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
