package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SyncConflictDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SyncConflictEntity)

    /**
     * The comparison with 'OPEN' is case-sensitive, so any other casing of the state is not
     * counted.
     */
    @Query("SELECT COUNT(*) FROM sync_conflicts WHERE resolutionState = 'OPEN'")
    suspend fun openCount(): Int
}
