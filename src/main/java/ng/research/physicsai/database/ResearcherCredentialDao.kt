/*
 * Declares access to the credential table: upsert replaces any row that has the same primary key,
 * and get reads the SINGLETON_ID row by default, returning null when it is absent.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
public interface ResearcherCredentialDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun upsert(entity: ResearcherCredentialEntity)

  @Query("SELECT * FROM researcher_credentials WHERE id = :id LIMIT 1")
  public suspend fun get(id: Int = ResearcherCredentialEntity.SINGLETON_ID): ResearcherCredentialEntity?
}
