package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A server conflict kept beside the local payload; resolutionState starts as "OPEN".
 */
@Entity(
    tableName = "sync_conflicts",
    indices = [Index("recordId"), Index("resolutionState")],
)
data class SyncConflictEntity(
    @PrimaryKey val conflictId: String,
    val recordId: String,
    val entityTable: String,
    val localPayloadJson: String,
    val remotePayloadJson: String,
    val sourceDeviceId: String,
    val detectedAtEpochMillis: Long,
    val resolutionState: String,
    val reason: String,
)
