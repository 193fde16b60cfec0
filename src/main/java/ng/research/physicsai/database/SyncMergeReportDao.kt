/*
 * Room implements this DAO for sync_merge_reports; latest returns the report with the largest
 * createdAtEpochMillis, or null when the table has no rows.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SyncMergeReportDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: SyncMergeReportEntity)

    @Query("SELECT * FROM sync_merge_reports ORDER BY createdAtEpochMillis DESC LIMIT 1")
    suspend fun latest(): SyncMergeReportEntity?
}
