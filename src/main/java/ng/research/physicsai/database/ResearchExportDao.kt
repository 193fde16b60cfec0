/*
 * Declares the queries used to summarize stored research data: saving and fetching export package
 * records, plus a row count for each data table. Each method is its own suspend call, so callers
 * read the counts one at a time.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ResearchExportDao {
    /**
     * A package whose primary key already exists replaces the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPackage(entity: ResearchExportPackageEntity)

    /**
     * Returns the package with the largest createdAtEpochMillis, or null when no package has been
     * saved.
     */
    @Query("SELECT * FROM research_export_packages ORDER BY createdAtEpochMillis DESC LIMIT 1")
    suspend fun latestPackage(): ResearchExportPackageEntity?

    @Query("SELECT COUNT(*) FROM research_export_packages")
    suspend fun exportPackageCount(): Int

    /**
     * This and the following counts cover whole tables, with no filter by participant or date.
     */
    @Query("SELECT COUNT(*) FROM participants")
    suspend fun participantCount(): Int

    @Query("SELECT COUNT(*) FROM assessment_responses")
    suspend fun assessmentResponseCount(): Int

    @Query("SELECT COUNT(*) FROM practice_responses")
    suspend fun practiceResponseCount(): Int

    @Query("SELECT COUNT(*) FROM self_efficacy_responses")
    suspend fun selfEfficacyResponseCount(): Int

    @Query("SELECT COUNT(*) FROM tutor_events")
    suspend fun tutorEventCount(): Int

    @Query("SELECT COUNT(*) FROM calibration_records")
    suspend fun calibrationRecordCount(): Int

    @Query("SELECT COUNT(*) FROM login_events")
    suspend fun loginEventCount(): Int

    @Query("SELECT COUNT(*) FROM intervention_exposure_events")
    suspend fun interventionExposureCount(): Int

    @Query("SELECT COUNT(*) FROM coding_command_events")
    suspend fun codingEventCount(): Int
}
