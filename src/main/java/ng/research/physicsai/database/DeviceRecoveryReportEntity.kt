/*
 * Defines one row of device_recovery_reports, keyed by reportId; the indexes on participantId and
 * createdAtEpochMillis serve the DAO's lookup of a participant's newest report.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "device_recovery_reports",
    indices = [Index("participantId"), Index("createdAtEpochMillis")],
)
data class DeviceRecoveryReportEntity(
    @PrimaryKey val reportId: String,
    val backupId: String,
    val participantId: String,
    val previousDeviceId: String,
    val newDeviceId: String,
    val recordsRestored: Int,
    val participantIdValidated: Boolean,
    val ingestionMethod: String,
    val createdAtEpochMillis: Long,
)
