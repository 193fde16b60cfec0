package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Persists or updates the schema metadata singleton row.
 */
@Dao
interface SchemaMetaDao {

    /**
     * Upserts the schema metadata singleton row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: SchemaMetaEntity)

    /**
     * Reads the schema metadata singleton row.
     *
     * @return stored schema metadata or `null` when not present.
     */
    @Query("SELECT * FROM schema_meta WHERE id = 1 LIMIT 1")
    suspend fun get(): SchemaMetaEntity?
}
