package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AssessmentInstrumentDao {
    /**
     * ABORT makes inserting an existing instrumentId fail with an exception instead of replacing
     * the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: AssessmentInstrumentEntity)
    @Update suspend fun update(entity: AssessmentInstrumentEntity)
    @Query("SELECT * FROM assessment_instruments WHERE instrumentId = :instrumentId")
    suspend fun get(instrumentId: String): AssessmentInstrumentEntity?
    @Query("SELECT * FROM assessment_instruments ORDER BY title, version DESC") suspend fun listAll(): List<AssessmentInstrumentEntity>
    /**
     * Matches the exact text 'Published'. Within each title, the highest version comes first.
     */
    @Query("SELECT * FROM assessment_instruments WHERE status = 'Published' ORDER BY title, version DESC") suspend fun listPublished(): List<AssessmentInstrumentEntity>
    @Query("SELECT COUNT(*) FROM assessment_instruments") suspend fun count(): Int
}
