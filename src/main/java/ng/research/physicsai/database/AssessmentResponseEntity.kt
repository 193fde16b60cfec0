/*
 * Declares the assessment_responses row: one response per responseId, tied to an attempt whose
 * deletion also deletes its responses through the cascading foreign key.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indices on attemptId and itemId back the lookups that filter by those columns.
 */
@Entity(
    tableName = "assessment_responses",
    foreignKeys = [
        ForeignKey(
            entity = AssessmentAttemptEntity::class,
            parentColumns = ["attemptId"],
            childColumns = ["attemptId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("attemptId"), Index("itemId")],
)
data class AssessmentResponseEntity(
    @PrimaryKey val responseId: String,
    val attemptId: String,
    val itemId: String,
    val itemVersion: Int,
    val selectedOptionId: String?,
    val responseText: String?,
    val correct: Boolean,
    val savedAtEpochMillis: Long,
    val autoSaved: Boolean
)
