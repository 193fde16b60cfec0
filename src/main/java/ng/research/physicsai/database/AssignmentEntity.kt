/*
 * Defines the assignments table row, keyed by a string id and tied to one lesson. Deleting that
 * lesson cascades to its assignments, and the lessonId index serves per-lesson queries.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "assignments",
    foreignKeys = [
        ForeignKey(
            entity = LessonEntity::class,
            parentColumns = ["lessonId"],
            childColumns = ["lessonId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("lessonId")],
)
data class AssignmentEntity(
    @PrimaryKey val assignmentId: String,
    val lessonId: String,
    val title: String,
    val instructions: String,
    val sortOrder: Int,
)
