package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "content_packages",
    indices = [Index(value = ["packageId", "version"], unique = true)],
)
/**
 * packageId and version are unique together, so many rows can share one packageId and differ by
 * version.
 */
data class ContentPackageEntity(
    @PrimaryKey val packageRowId: String,
    val packageId: String,
    val version: Int,
    val checksumSha256: String,
    val minSchemaVersion: Int,
    val manifestJson: String,
    val publishedAtEpochMillis: Long,
)
