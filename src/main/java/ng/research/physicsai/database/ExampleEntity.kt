/*
 * Defines one example row tied to a lesson. The foreign key on lessonId uses CASCADE, so deleting
 * a lesson row deletes that lesson's examples, and the lessonId index serves listForLesson.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "examples",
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
data class ExampleEntity(
    @PrimaryKey val exampleId: String,
    val lessonId: String,
    val title: String,
    val bodyText: String,
    val sortOrder: Int,
)
