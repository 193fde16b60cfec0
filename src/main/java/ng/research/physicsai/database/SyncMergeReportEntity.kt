/*
 * Defines the row for a sync merge report: reportId is the primary key, and the index on
 * createdAtEpochMillis supports ordering reports by creation time.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "sync_merge_reports",
    indices = [Index("createdAtEpochMillis")],
)
data class SyncMergeReportEntity(
    @PrimaryKey val reportId: String,
    val packageId: String,
    val recordsExamined: Int,
    val newRecords: Int,
    val alreadyKnown: Int,
    val conflicts: Int,
    val rejected: Int,
    val participantIdsCsv: String,
    val createdAtEpochMillis: Long
)
