/*
 * Maps one audit log entry keyed by logId; the index on timestampEpochMillis supports the
 * newest-first ordering used when listing recent entries.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "researcher_audit_logs",
    indices = [Index("timestampEpochMillis")],
)
public data class ResearcherAuditLogEntity(
    @PrimaryKey val logId: String,
    val operation: String,
    val detail: String,
    val deviceId: String,
    val timestampEpochMillis: Long,
)
