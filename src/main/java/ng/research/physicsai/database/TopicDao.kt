/*
 * Declares access to the topics table. An insert with an existing topicId fails rather than
 * replacing the row, and listAll breaks sortOrder ties alphabetically by title.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TopicDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: TopicEntity)

    @Query("SELECT * FROM topics ORDER BY sortOrder ASC, title ASC")
    suspend fun listAll(): List<TopicEntity>

    @Query("SELECT COUNT(*) FROM topics")
    suspend fun count(): Int
}
