/*
 * Declares the same single-row access for security state: upsert replaces the row with a matching
 * key, and get defaults to SINGLETON_ID and returns null when that row is missing.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
public interface ResearcherSecurityStateDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun upsert(entity: ResearcherSecurityStateEntity)

  @Query("SELECT * FROM researcher_security_state WHERE id = :id LIMIT 1")
  public suspend fun get(id: Int = ResearcherSecurityStateEntity.SINGLETON_ID): ResearcherSecurityStateEntity?
}
