package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AssessmentInstrumentDao {
    /**
     * REPLACE deletes any row with the same instrumentId before inserting, which cascades to its
     * items and fails while attempts still reference it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AssessmentInstrumentEntity)
    @Update suspend fun update(entity: AssessmentInstrumentEntity)
    @Query("SELECT * FROM assessment_instruments WHERE instrumentId = :instrumentId LIMIT 1")
    suspend fun get(instrumentId: String): AssessmentInstrumentEntity?
    @Query("SELECT * FROM assessment_instruments ORDER BY assessmentType") suspend fun listAll(): List<AssessmentInstrumentEntity>
    /**
     * Published and locked instruments both count; rows are ordered by assessmentType.
     */
    @Query("SELECT * FROM assessment_instruments WHERE workflowState IN ('PUBLISH', 'LOCK') ORDER BY assessmentType") suspend fun listPublished(): List<AssessmentInstrumentEntity>
    @Query("SELECT COUNT(*) FROM assessment_instruments") suspend fun count(): Int
}
