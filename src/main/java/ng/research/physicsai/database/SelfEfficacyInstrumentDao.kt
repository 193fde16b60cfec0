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
     * Aborts on primary-key conflict so duplicate IDs never silently
     * overwrite existing content.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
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
    @Query("SELECT * FROM self_efficacy_instruments WHERE instrumentId = :instrumentId")
    suspend fun get(instrumentId: String): SelfEfficacyInstrumentEntity?

    /**
     * Lists all instruments currently marked published, ordered by id.
     *
     * @return ordered list of published instruments (may be empty).
     */
    @Query("SELECT * FROM self_efficacy_instruments WHERE isPublished = 1 ORDER BY instrumentId")
    suspend fun listPublished(): List<SelfEfficacyInstrumentEntity>

    /**
     * Returns the count of all rows in self_efficacy_instruments without loading them.
     *
     * @return integer row count.
     */
    @Query("SELECT COUNT(*) FROM self_efficacy_instruments")
    suspend fun count(): Int

    /**
     * Lists every instrument row regardless of publication state, ordered by id.
     *
     * @return ordered list of all instruments including any unpublished ones.
     */
    @Query("SELECT * FROM self_efficacy_instruments ORDER BY instrumentId")
    suspend fun listAll(): List<SelfEfficacyInstrumentEntity>
}
