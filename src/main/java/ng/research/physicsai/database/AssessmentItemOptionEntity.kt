/*
 * Defines the Room table of answer options, each keyed by its optionId and tied to a parent
 * assessment item through itemId.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a parent item also deletes its options.
 */
@Entity(
    tableName = "assessment_item_options",
    foreignKeys = [
        ForeignKey(
            entity = AssessmentItemEntity::class,
            parentColumns = ["itemId"],
            childColumns = ["itemId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("itemId")],
)
data class AssessmentItemOptionEntity(
    @PrimaryKey val optionId: String,
    val itemId: String,
    val optionText: String,
    val correct: Boolean,
    val sortOrder: Int,
)
