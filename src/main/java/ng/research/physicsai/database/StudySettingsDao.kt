/*
 * Room access to the study settings table: upsert a row, read the id 1 row, count rows.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface StudySettingsDao {
    @Upsert
    suspend fun upsert(entity: StudySettingsEntity)

    /**
     * Returns null until a row with id 1 exists, even when count is non-zero.
     */
    @Query("SELECT * FROM study_settings WHERE id = 1 LIMIT 1")
    suspend fun get(): StudySettingsEntity?

    @Query("SELECT COUNT(*) FROM study_settings")
    suspend fun count(): Int
}
