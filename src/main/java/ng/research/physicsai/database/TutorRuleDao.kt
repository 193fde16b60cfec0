package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TutorRuleDao {
  /**
   * REPLACE overwrites any existing row that has the same primary key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(entity: TutorRuleEntity)

  /**
   * The row is matched by primary key. If no row matches, nothing changes.
   */
  @Update
  suspend fun update(entity: TutorRuleEntity)

  /**
   * isPublished is compared with 1, so published rows must store true as 1.
   */
  @Query("SELECT * FROM tutor_rules WHERE isPublished = 1 ORDER BY ruleId ASC")
  suspend fun listPublished(): List<TutorRuleEntity>

  @Query("SELECT * FROM tutor_rules ORDER BY ruleId ASC")
  suspend fun listAll(): List<TutorRuleEntity>

  @Query("SELECT COUNT(*) FROM tutor_rules")
  suspend fun count(): Int

  /**
   * This returns null when no rule has this ruleId.
   */
  @Query("SELECT * FROM tutor_rules WHERE ruleId = :ruleId LIMIT 1")
  suspend fun get(ruleId: String): TutorRuleEntity?
}
