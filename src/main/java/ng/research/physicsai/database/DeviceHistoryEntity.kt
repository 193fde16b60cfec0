package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Links a participant to a device. Both parents must exist, and neither can be deleted while a
 * link remains.
 */
@Entity(
    tableName = "device_history",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
        ForeignKey(
            entity = DeviceEntity::class,
            parentColumns = ["deviceId"],
            childColumns = ["deviceId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId"), Index("deviceId")],
)
data class DeviceHistoryEntity(
    @PrimaryKey val id: String,
    val participantId: String,
    val deviceId: String,
    val linkedAtEpochMillis: Long,
)
