/*
 * Stores answer options and lists one item's options.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SelfEfficacyOptionDao {
    /**
     * An existing optionId is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SelfEfficacyOptionEntity)

    /**
     * Ascending sortOrder; an unmatched itemId yields an empty list.
     */
    @Query("SELECT * FROM self_efficacy_options WHERE itemId = :itemId ORDER BY sortOrder")
    suspend fun listForItem(itemId: String): List<SelfEfficacyOptionEntity>
}
