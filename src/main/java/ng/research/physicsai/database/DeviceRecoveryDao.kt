/*
 * Records device recovery reports, counts them and finds a participant's newest report.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DeviceRecoveryDao {
    /**
     * Aborts on a conflicting row instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: DeviceRecoveryReportEntity)

    @Query("SELECT COUNT(*) FROM device_recovery_reports")
    suspend fun count(): Int

    /**
     * Newest by createdAtEpochMillis; null when the participant has no report.
     */
    @Query("SELECT * FROM device_recovery_reports WHERE participantId = :participantId ORDER BY createdAtEpochMillis DESC LIMIT 1")
    suspend fun latestForParticipant(participantId: String): DeviceRecoveryReportEntity?
}
