/*
 * Defines self_efficacy_options rows, each an answer choice for one item.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * itemId must name an existing item, whose deletion also deletes its options; the index serves the
 * per-item query.
 */
@Entity(
    tableName = "self_efficacy_options",
    foreignKeys = [ForeignKey(
        entity = SelfEfficacyItemEntity::class,
        parentColumns = ["itemId"],
        childColumns = ["itemId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("itemId")]
)
data class SelfEfficacyOptionEntity(
    @PrimaryKey val optionId: String,
    val itemId: String,
    /** User-facing label. */
    val label: String,
    val numericValue: Int,
    val sortOrder: Int,
)
