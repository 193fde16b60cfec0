/*
 * Room implements this interface against the researcher_audit_logs table.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ResearcherAuditLogDao {
    /**
     * ABORT makes an insert whose primary key already exists throw, leaving the stored audit row
     * as it was.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: ResearcherAuditLogEntity)

    @Query("SELECT COUNT(*) FROM researcher_audit_logs")
    suspend fun count(): Int

    @Query("SELECT * FROM researcher_audit_logs ORDER BY timestampEpochMillis DESC LIMIT :limit")
    suspend fun listRecent(limit: Int): List<ResearcherAuditLogEntity>
}
