package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A single-row table whose key defaults to `SINGLETON_ID` (1), so callers normally read and write
 * one shared row.
 */
@Entity(tableName = "researcher_security_state")
data class ResearcherSecurityStateEntity(
    @PrimaryKey val id: Int = SINGLETON_ID,
    val consecutiveFailedLogins: Int,
    val lockedUntilEpochMillis: Long?,
) {
    companion object {
        const val SINGLETON_ID = 1
    }
}
