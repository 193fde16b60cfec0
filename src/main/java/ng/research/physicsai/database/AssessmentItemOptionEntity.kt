package ng.research.physicsai.database

import androidx.room.PrimaryKey

/**
 * optionId is the primary key, so reinserting an option replaces its row.
 */
data class AssessmentItemOptionEntity(
    @PrimaryKey val optionId: String,
    val itemId: String,
    val optionText: String,
    val correct: Boolean,
    val sortOrder: Int,
)
