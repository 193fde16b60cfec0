package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Study access switches, kept as a single row with id 1.
 */
@Entity(tableName = "study_settings")
data class StudySettingsEntity(
    @PrimaryKey val id: Int = 1,
    val codingModeEnabled: Boolean,
    val codingAssistanceLevel: String,
    val assessmentIntegrityModeActive: Boolean,
    val protocolLocked: Boolean = false,
    val protocolLockedAtEpochMillis: Long? = null,
    val protocolLockedByDeviceId: String? = null,
    val updatedAtEpochMillis: Long,
)
