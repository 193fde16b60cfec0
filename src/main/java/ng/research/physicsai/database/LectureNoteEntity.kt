package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Lecture note chunk entity for instructional content.
 */
@Entity(
    tableName = "lecture_notes",
)
/**
 * noteId alone is unique; lessonId has no foreign key or index here.
 */
data class LectureNoteEntity(
    @PrimaryKey val noteId: String,
    val lessonId: String,
    val bodyText: String,
    val sortOrder: Int,
)
