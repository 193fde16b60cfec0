package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SyncOutboxDao {
    /**
     * A duplicate key is ignored and returns -1; otherwise the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: SyncOutboxEntity): Long

    @Update
    suspend fun update(entity: SyncOutboxEntity)

    @Query("SELECT * FROM sync_outbox WHERE recordId = :recordId LIMIT 1")
    suspend fun getByRecordId(recordId: String): SyncOutboxEntity?

    @Query("SELECT COUNT(*) FROM sync_outbox WHERE recordId = :recordId")
    suspend fun countForRecord(recordId: String): Int

    /**
     * Retries FAILED rows along with LOCAL_ONLY and QUEUED ones, oldest first, at most limit rows
     * per call.
     */
    @Query("SELECT * FROM sync_outbox WHERE syncState IN ('LOCAL_ONLY', 'QUEUED', 'FAILED') ORDER BY createdAtEpochMillis ASC LIMIT :limit")
    suspend fun nextBatch(limit: Int): List<SyncOutboxEntity>

    /**
     * Oldest first. For example, limit 20 with offset 40 returns the third page.
     */
    @Query("SELECT * FROM sync_outbox ORDER BY createdAtEpochMillis ASC LIMIT :limit OFFSET :offset")
    suspend fun listPage(limit: Int, offset: Int): List<SyncOutboxEntity>

    @Query("SELECT * FROM sync_outbox ORDER BY createdAtEpochMillis ASC")
    suspend fun listAll(): List<SyncOutboxEntity>

    /**
     * Counts every row nextBatch would hand out, FAILED rows awaiting retry included.
     */
    @Query("SELECT COUNT(*) FROM sync_outbox WHERE syncState IN ('LOCAL_ONLY', 'QUEUED', 'FAILED')")
    suspend fun pendingCount(): Int

    @Query("SELECT COUNT(*) FROM sync_outbox WHERE syncState = 'SYNCED'")
    suspend fun syncedCount(): Int

    @Query("SELECT COUNT(*) FROM sync_outbox")
    suspend fun countAll(): Int

    /**
     * Null when no row has reached SYNCED.
     */
    @Query("SELECT MAX(serverAcknowledgedAtEpochMillis) FROM sync_outbox WHERE syncState = 'SYNCED'")
    suspend fun lastSyncedAt(): Long?

    @Query("SELECT COUNT(*) FROM sync_outbox WHERE syncState = 'CONFLICT'")
    suspend fun conflictCount(): Int
}
