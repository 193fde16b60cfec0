package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TutorRuleDao {
  /**
   * ABORT makes inserting an existing ruleId throw instead of overwriting the row.
   */
  @Insert(onConflict = OnConflictStrategy.ABORT)
  suspend fun insert(entity: TutorRuleEntity)

  /**
   * The row is matched by primary key. If no row matches, nothing changes.
   */
  @Update
  suspend fun update(entity: TutorRuleEntity)

  /**
   * Published and locked rules both count, in priority order.
   */
  @Query("SELECT * FROM tutor_rules WHERE workflowState IN ('PUBLISH', 'LOCK') ORDER BY priority ASC")
  suspend fun listPublished(): List<TutorRuleEntity>

  @Query("SELECT * FROM tutor_rules ORDER BY priority ASC, name ASC")
  suspend fun listAll(): List<TutorRuleEntity>

  @Query("SELECT COUNT(*) FROM tutor_rules")
  suspend fun count(): Int

  /**
   * This returns null when no rule has this ruleId.
   */
  @Query("SELECT * FROM tutor_rules WHERE ruleId = :ruleId LIMIT 1")
  suspend fun get(ruleId: String): TutorRuleEntity?
}
