/*
 * Fills an empty database with one sample mechanics topic and its lesson content, in a single
 * suspend call. seedIfEmpty checks the topic count first and returns at once if any topic exists,
 * so repeated calls add nothing. Otherwise it inserts the topic, then a draft lesson under it,
 * then the lesson's objective, note, example, two questions with their options, a video and an
 * assignment. These rows are linked by the fixed lesson and question ids held as constants.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.database.AssignmentEntity
import ng.research.physicsai.database.ExampleEntity
import ng.research.physicsai.database.LectureNoteEntity
import ng.research.physicsai.database.LessonEntity
import ng.research.physicsai.database.LessonObjectiveEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.QuestionEntity
import ng.research.physicsai.database.QuestionOptionEntity
import ng.research.physicsai.database.TopicEntity
import ng.research.physicsai.database.VideoEntity

object ContentBootstrap {
    /**
     * Fixed ids give seeded rows the same value on every install, so they can be looked up by id.
     * The objective, note, example and video rows get random UUIDs instead, so those ids differ
     * each time seeding runs.
     */
    private const val SAMPLE_TOPIC_ID = "topic-mechanics"
    const val SAMPLE_LESSON_ID = "lesson-motion-intro"
    const val SAMPLE_QUESTION_ID = "question-motion-vector-mcq"
    const val SAMPLE_NUMERICAL_QUESTION_ID = "question-motion-speed-numerical"
    /**
     * This is the id of the option marked correct for SAMPLE_QUESTION_ID. The other option, Speed,
     * is stored with correct set to false.
     */
    const val SAMPLE_MCQ_CORRECT_OPTION_ID = "option-motion-a"
    const val SAMPLE_ASSIGNMENT_ID = "assignment-motion-checkpoint"

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        // Only the topic table is checked. A single existing topic skips every insert below,
        // whatever the other tables hold.
        if (database.topicDao().count() > 0) {
            return
        }
        // One timestamp is shared, so the topic's creation time and the lesson's update time are
        // equal.
        val now = System.currentTimeMillis()
        database.topicDao().insert(
            TopicEntity(
                topicId = SAMPLE_TOPIC_ID,
                title = "Mechanics",
                sortOrder = 1,
                createdAtEpochMillis = now,
            ),
        )
        // The lesson starts as DRAFT at content version 1 with no publish time. Its topicId
        // matches the topic inserted just above.
        database.lessonDao().insert(
            LessonEntity(
                lessonId = SAMPLE_LESSON_ID,
                topicId = SAMPLE_TOPIC_ID,
                title = "Introduction to Motion",
                workflowState = ContentWorkflowState.DRAFT,
                sortOrder = 1,
                contentVersion = 1,
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = null,
            ),
        )
        database.lessonObjectiveDao().insert(
            LessonObjectiveEntity(
                objectiveId = java.util.UUID.randomUUID().toString(),
                lessonId = SAMPLE_LESSON_ID,
                text = "Define displacement, speed, and velocity.",
                sortOrder = 1,
            ),
        )
        database.lectureNoteDao().insert(
            LectureNoteEntity(
                noteId = java.util.UUID.randomUUID().toString(),
                lessonId = SAMPLE_LESSON_ID,
                bodyText = "Motion describes how an object's position changes over time. Displacement is the change in position; velocity includes direction.",
                sortOrder = 1,
            ),
        )
        database.exampleDao().insert(
            ExampleEntity(
                exampleId = java.util.UUID.randomUUID().toString(),
                lessonId = SAMPLE_LESSON_ID,
                title = "Car on a straight road",
                bodyText = "A car moves 20 m east in 4 s. Average speed = 5 m/s.",
                sortOrder = 1,
            ),
        )
        database.questionDao().insert(
            QuestionEntity(
                questionId = SAMPLE_QUESTION_ID,
                lessonId = SAMPLE_LESSON_ID,
                stem = "Which quantity is a vector?",
                questionType = "MCQ",
                sortOrder = 1,
            ),
        )
        // Option sortOrder counts within its own question, so both questions have an option at
        // position 1.
        database.questionOptionDao().insert(
            QuestionOptionEntity(
                optionId = SAMPLE_MCQ_CORRECT_OPTION_ID,
                questionId = SAMPLE_QUESTION_ID,
                optionText = "Velocity",
                correct = true,
                sortOrder = 1,
            ),
        )
        database.questionOptionDao().insert(
            QuestionOptionEntity(
                optionId = "option-motion-b",
                questionId = SAMPLE_QUESTION_ID,
                optionText = "Speed",
                correct = false,
                sortOrder = 2,
            ),
        )
        // The numerical question stores its answer as a single correct option, 5 m/s, which is 20
        // m divided by 4 s. Its sortOrder of 2 places it after the MCQ in the same lesson.
        database.questionDao().insert(
            QuestionEntity(
                questionId = SAMPLE_NUMERICAL_QUESTION_ID,
                lessonId = SAMPLE_LESSON_ID,
                stem = "A car travels 20 m in 4 s. What is its average speed?",
                questionType = "NUMERICAL",
                sortOrder = 2,
            ),
        )
        database.questionOptionDao().insert(
            QuestionOptionEntity(
                optionId = "option-motion-speed-answer",
                questionId = SAMPLE_NUMERICAL_QUESTION_ID,
                optionText = "5 m/s",
                correct = true,
                sortOrder = 1,
            ),
        )
        database.videoDao().insert(
            VideoEntity(
                videoId = java.util.UUID.randomUUID().toString(),
                lessonId = SAMPLE_LESSON_ID,
                title = "Motion overview (placeholder file)",
                localFileName = "motion_intro.mp4",
                durationSeconds = 0,
                sortOrder = 1,
            ),
        )
        // The assignment is tied to the lesson rather than to individual questions. Its
        // instructions name the lesson by its title.
        database.assignmentDao().insert(
            AssignmentEntity(
                assignmentId = SAMPLE_ASSIGNMENT_ID,
                lessonId = SAMPLE_LESSON_ID,
                title = "Motion checkpoint",
                instructions = "Answer the practice questions for Introduction to Motion.",
                sortOrder = 1,
            ),
        )
    }
}
