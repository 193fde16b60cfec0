/*
 * Declares the Room entity for one saved practice answer, linked to its session by sessionId.
 * Deleting a session cascades to its responses, and the sessionId and questionId indices serve the
 * DAO's lookups by those columns.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row in the `practice_responses` table.
 */
@Entity(
    tableName = "practice_responses",
    foreignKeys = [
        ForeignKey(
            entity = PracticeSessionEntity::class,
            parentColumns = ["sessionId"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("sessionId"), Index("questionId")],
)
data class PracticeResponseEntity(
    @PrimaryKey val responseId: String,
    val sessionId: String,
    val questionId: String,
    val questionVersion: Int,
    val selectedOptionId: String?,
    val responseText: String?,
    val correct: Boolean,
    val savedAtEpochMillis: Long,
    val autoSaved: Boolean,
)
