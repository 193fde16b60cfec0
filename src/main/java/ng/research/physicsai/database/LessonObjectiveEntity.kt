/*
 * Defines a lesson_objectives row. Each objective belongs to one lesson, and the cascading foreign
 * key deletes it with that lesson. The lessonId index serves the per-lesson queries and that
 * cascade.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "lesson_objectives",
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
data class LessonObjectiveEntity(
    @PrimaryKey val objectiveId: String,
    val lessonId: String,
    val text: String,
    val sortOrder: Int,
)
