/*
 * Room DAO that stores item options and lists one item's options by sortOrder.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AssessmentItemOptionDao {
    /**
     * Inserting an existing key replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AssessmentItemOptionEntity)

    @Query("SELECT * FROM assessment_item_options WHERE itemId = :itemId ORDER BY sortOrder")
    suspend fun listForItem(itemId: String): List<AssessmentItemOptionEntity>
}
