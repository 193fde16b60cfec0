package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface BrandingDao {
    /**
     * The default id is BrandingEntity.SINGLETON_ID, so callers read the single config row.
     */
    @Query("SELECT * FROM branding WHERE id = :id LIMIT 1")
    suspend fun get(id: Int = BrandingEntity.SINGLETON_ID): BrandingEntity?

    @Upsert
    suspend fun upsert(entity: BrandingEntity)
}
