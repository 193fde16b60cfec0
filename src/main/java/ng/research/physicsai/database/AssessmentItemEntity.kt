package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sortOrder sets the order listForInstrument returns items in.
 */
@Entity(tableName = "assessment_items")
data class AssessmentItemEntity(
    @PrimaryKey val itemId: String,
    val instrumentId: String,
    val stem: String,
    val itemType: String,
    val sortOrder: Int,
    val itemVersion: Int,
)
