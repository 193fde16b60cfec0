/*
 * Saves and reads self-efficacy responses by session, by item, or all at once.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SelfEfficacyResponseDao {
    /**
     * A row with an existing primary key is replaced, so repeated saves overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: SelfEfficacyResponseEntity)

    /**
     * LIMIT 1 gives at most one row, or null when the session has no response for that item.
     */
    @Query("SELECT * FROM self_efficacy_responses WHERE sessionId = :sessionId AND itemId = :itemId LIMIT 1")
    suspend fun getForItem(sessionId: String, itemId: String): SelfEfficacyResponseEntity?

    @Query("SELECT * FROM self_efficacy_responses WHERE sessionId = :sessionId")
    suspend fun listForSession(sessionId: String): List<SelfEfficacyResponseEntity>

    /**
     * Oldest save first.
     */
    @Query("SELECT * FROM self_efficacy_responses ORDER BY savedAtEpochMillis ASC")
    suspend fun listAll(): List<SelfEfficacyResponseEntity>
}
