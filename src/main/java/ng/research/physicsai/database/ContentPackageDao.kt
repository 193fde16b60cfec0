/*
 * A Room DAO over content_packages: an insert aborts on a duplicate key, and latestVersion gives
 * the highest version for a packageId, or null when it has none.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ContentPackageDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: ContentPackageEntity)

    @Query("SELECT MAX(version) FROM content_packages WHERE packageId = :packageId")
    suspend fun latestVersion(packageId: String): Int?

    @Query("SELECT COUNT(*) FROM content_packages")
    suspend fun count(): Int
}
