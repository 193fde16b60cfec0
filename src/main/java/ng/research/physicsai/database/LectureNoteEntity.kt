package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Lecture note chunk entity for instructional content.
 */
@Entity(
    tableName = "lecture_notes",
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
/**
 * noteId alone is unique; deleting the lesson that lessonId names deletes its notes.
 */
data class LectureNoteEntity(
    @PrimaryKey val noteId: String,
    val lessonId: String,
    val bodyText: String,
    val sortOrder: Int,
)
