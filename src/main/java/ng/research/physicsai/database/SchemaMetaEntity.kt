package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Singleton row tracking schema metadata.
 */
@Entity(tableName = "schema_meta")
data class SchemaMetaEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int = 1,
    val schemaVersion: Int,
    val appVersionName: String,
    val recordedAtEpochMillis: Long,
)
