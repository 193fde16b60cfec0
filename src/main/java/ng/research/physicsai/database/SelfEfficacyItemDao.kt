/*
 * Stores self-efficacy items and lists one instrument's items.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SelfEfficacyItemDao {
    /**
     * An existing itemId is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SelfEfficacyItemEntity)

    /**
     * Ascending sortOrder; an unmatched instrumentId yields an empty list.
     */
    @Query("SELECT * FROM self_efficacy_items WHERE instrumentId = :instrumentId ORDER BY sortOrder")
    suspend fun listForInstrument(instrumentId: String): List<SelfEfficacyItemEntity>
}
