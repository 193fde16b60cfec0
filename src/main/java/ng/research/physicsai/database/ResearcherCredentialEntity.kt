package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row credential store keyed by [SINGLETON_ID], holding the hashed access code and its salt.
 */
@Entity(tableName = "researcher_credentials")
public data class ResearcherCredentialEntity(
    @PrimaryKey val id: Int = SINGLETON_ID,
    val accessCodeHashBase64: String,
    val saltBase64: String,
    val label: String,
    val active: Boolean = true,
    val updatedAtEpochMillis: Long,
) {
  public companion object {
    /**
     * Entities built without an explicit id share this key, so each upsert of one replaces the
     * single stored row.
     */
    public const val SINGLETON_ID: Int = 1
  }
}
