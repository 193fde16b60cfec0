/*
 * Room DAO for assessment items; Room builds the SQL-backed implementation from these annotations.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AssessmentItemDao {
    /**
     * REPLACE means inserting an existing itemId overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AssessmentItemEntity)

    @Query("SELECT * FROM assessment_items WHERE instrumentId = :instrumentId ORDER BY sortOrder")
    suspend fun listForInstrument(instrumentId: String): List<AssessmentItemEntity>

    /**
     * Yields null when no row matches.
     */
    @Query("SELECT * FROM assessment_items WHERE itemId = :itemId LIMIT 1")
    suspend fun get(itemId: String): AssessmentItemEntity?
}
