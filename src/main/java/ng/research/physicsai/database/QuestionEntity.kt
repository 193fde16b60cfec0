/*
 * Defines the questions table, where each question belongs to one lesson. Deleting that lesson
 * cascades and removes its questions.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "questions",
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
 * sortOrder sets the order that listForLesson returns. questionType is stored as unconstrained
 * text.
 */
data class QuestionEntity(
    @PrimaryKey val questionId: String,
    val lessonId: String,
    val stem: String,
    val questionType: String,
    val sortOrder: Int,
)
