/*
 * Room maps each ResearchExportPackageEntity to one row of research_export_packages keyed by
 * exportPackageId; the two declared indices let lookups and orderings on createdAtEpochMillis or
 * sourceDeviceId use an index instead of a table scan.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per research export; participantId is null for a whole-study export.
 */
@Entity(
    tableName = "research_export_packages",
    indices = [Index("createdAtEpochMillis"), Index("sourceDeviceId")],
)
data class ResearchExportPackageEntity(
    @PrimaryKey val exportPackageId: String,
    val studyId: String,
    val participantId: String?,
    val sourceDeviceId: String,
    val format: String,
    val datasetKind: String,
    val checksumSha256: String,
    val recordCount: Int,
    val encrypted: Boolean,
    val appVersionName: String,
    val schemaVersion: Int,
    val createdAtEpochMillis: Long,
)
