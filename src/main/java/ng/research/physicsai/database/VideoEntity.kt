/*
 * Room entity for the videos table, where each row is a lesson's video with its local file name,
 * length in seconds and display position.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a lesson also deletes its videos through the CASCADE rule.
 */
@Entity(
    tableName = "videos",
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
data class VideoEntity(
    @PrimaryKey
    val videoId: String,
    val lessonId: String,
    val title: String,
    val localFileName: String,
    val durationSeconds: Int,
    val sortOrder: Int,
)
