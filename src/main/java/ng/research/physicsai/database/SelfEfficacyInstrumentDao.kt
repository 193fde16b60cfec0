package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Instrument registry DAO.
 */
@Dao
interface SelfEfficacyInstrumentDao {

    /**
     * Inserts a new instrument row.
     *
     * Replaces the row on primary-key conflict, which cascades to its items
     * and fails while sessions still reference it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SelfEfficacyInstrumentEntity)

    /**
     * Overwrites an existing instrument row with updated content.
     */
    @Update
    suspend fun update(entity: SelfEfficacyInstrumentEntity)

    /**
     * Reads one instrument by primary key.
     *
     * @param instrumentId stable instrument identifier.
     * @return instrument row or `null` when nothing matches that id.
     */
    @Query("SELECT * FROM self_efficacy_instruments WHERE instrumentId = :instrumentId LIMIT 1")
    suspend fun get(instrumentId: String): SelfEfficacyInstrumentEntity?

    /**
     * Lists all published or locked instruments, ordered by administration point.
     *
     * @return ordered list of published instruments (may be empty).
     */
    @Query("SELECT * FROM self_efficacy_instruments WHERE workflowState IN ('PUBLISH', 'LOCK') ORDER BY administrationPoint")
    suspend fun listPublished(): List<SelfEfficacyInstrumentEntity>

    /**
     * Returns the count of all rows in self_efficacy_instruments without loading them.
     *
     * @return integer row count.
     */
    @Query("SELECT COUNT(*) FROM self_efficacy_instruments")
    suspend fun count(): Int

    /**
     * Lists every instrument row regardless of publication state, ordered by administration point.
     *
     * @return ordered list of all instruments including any unpublished ones.
     */
    @Query("SELECT * FROM self_efficacy_instruments ORDER BY administrationPoint")
    suspend fun listAll(): List<SelfEfficacyInstrumentEntity>
}
