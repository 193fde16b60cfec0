/*
 * Describes one answer option row in question_options. Each option belongs to a question through
 * questionId, deleting that question cascades to its options, and the questionId index serves
 * per-question lookups.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "question_options",
    foreignKeys = [
        ForeignKey(
            entity = QuestionEntity::class,
            parentColumns = ["questionId"],
            childColumns = ["questionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("questionId")],
)
data class QuestionOptionEntity(@PrimaryKey val optionId: String, val questionId: String, val optionText: String, val correct: Boolean, val sortOrder: Int)
