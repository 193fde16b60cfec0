/*
 * Stores and scores one participant's practice work in the local database. Every public method
 * runs on the IO dispatcher, and most first find or open the participant's active session for a
 * lesson and assignment through getOrCreateSession. Listing reads questions, options and any saved
 * answers for that session. The auto-save methods score each answer as it arrives and pass it to
 * persistResponse, which keeps one response row per session and question and refreshes the
 * session's auto-save time. completeSession counts the correct responses against the lesson's
 * question count and marks the session completed, while getProgressSnapshot combines the latest
 * session with the published assignment list.
 */
package ng.research.physicsai.practice

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.practice.PracticeAnswerOption
import ng.research.physicsai.core.practice.PracticeQuestionType
import ng.research.physicsai.core.practice.PracticeScorer
import ng.research.physicsai.core.practice.PracticeSessionStatus
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.PracticeResponseEntity
import ng.research.physicsai.database.PracticeSessionEntity
import ng.research.physicsai.security.session.SecureSessionStore

/**
 * The clock defaults to the system clock; passing another one controls every timestamp this class
 * writes.
 */
class PracticeRepository(
    private val database: PhysicsAiDatabase,
    private val sessionStore: SecureSessionStore,
    private val clock: AppClock = AppClock.system,
) {
    /**
     * Results follow listPublished order, then listForLesson order within each lesson, and each
     * summary carries its lesson's title.
     */
    suspend fun listPublishedAssignments(): List<AssignmentSummary> = withContext(Dispatchers.IO) {
        // Keyed by lesson id, so a lesson listed twice only contributes its assignments once.
        database.lessonDao().listPublished()
            .associateBy { it.lessonId }
            .values
            .flatMap { lesson ->
                database.assignmentDao().listForLesson(lesson.lessonId).map { assignment ->
                    AssignmentSummary(
                        assignmentId = assignment.assignmentId,
                        lessonId = lesson.lessonId,
                        lessonTitle = lesson.title,
                        title = assignment.title,
                        instructions = assignment.instructions,
                    )
                }
            }
    }

    suspend fun listQuestions(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
    ): List<PracticeQuestionView> = withContext(Dispatchers.IO) {
        // A missing or hidden lesson returns an empty list before any session is opened, so no
        // session row is created for it.
        val lesson = database.lessonDao().get(lessonId) ?: return@withContext emptyList()
        if (!lesson.workflowState.isVisibleToStudents) return@withContext emptyList()

        // Listing alone opens a session, so viewing a visible lesson creates an IN_PROGRESS
        // session when no active one matches.
        val session = getOrCreateSession(
            participantId = participantId,
            lessonId = lessonId,
            assignmentId = assignmentId,
        )
        val questions = database.questionDao().listForLesson(lessonId)
        // Labels come from position after sorting, not from sortOrder itself: for sortOrders 5, 2
        // and 9, the option with 2 becomes A, the one with 5 becomes B and the one with 9 becomes
        // C.
        questions.map { question ->
            val options = database.questionOptionDao().listForQuestion(question.questionId)
                .sortedBy { it.sortOrder }
                .mapIndexed { index, entity ->
                    PracticeAnswerOption(
                        optionId = entity.optionId,
                        label = ('A' + index).toString(),
                        text = entity.optionText,
                        correct = entity.correct,
                    )
                }
            // The saved answer is looked up only in the session returned above.
            val response = database.practiceResponseDao().getForQuestion(session.sessionId, question.questionId)
            // Any questionType string other than exactly "NUMERICAL" is shown as MCQ.
            PracticeQuestionView(
                questionId = question.questionId,
                stem = question.stem,
                questionType = if (question.questionType == "NUMERICAL") PracticeQuestionType.NUMERICAL else PracticeQuestionType.MCQ,
                options = options,
                questionVersion = lesson.contentVersion,
                savedOptionId = response?.selectedOptionId,
                savedResponseText = response?.responseText,
            )
        }
    }

    suspend fun autoSaveMcq(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
        questionId: String,
        selectedOptionId: String,
    ): PracticeSessionSummary = withContext(Dispatchers.IO) {
        val session = getOrCreateSession(participantId, lessonId, assignmentId)
        // The question is read only to fail with IllegalStateException when it does not exist; its
        // fields are not used afterwards.
        val question = database.questionDao().get(questionId) ?: error("Question not found.")
        // Options are sorted and labelled the same way as in listQuestions, so the scorer sees the
        // same option list the participant was shown.
        val options = database.questionOptionDao().listForQuestion(questionId).sortedBy { it.sortOrder }.mapIndexed { index, entity ->
            PracticeAnswerOption(
                optionId = entity.optionId,
                label = ('A' + index).toString(),
                text = entity.optionText,
                correct = entity.correct,
            )
        }
        // Correctness is decided at save time and stored with the response, and completeSession
        // later counts these stored flags.
        val correct = PracticeScorer.isMcqCorrect(selectedOptionId, options)
        persistResponse(
            session = session,
            questionId = questionId,
            selectedOptionId = selectedOptionId,
            responseText = null,
            correct = correct,
            autoSaved = true,
        )
        // The summary is built from the session as it was read before saving, and none of the
        // fields it exposes are changed by persistResponse.
        session.toSummary()
    }

    suspend fun autoSaveNumerical(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
        questionId: String,
        responseText: String,
    ): PracticeSessionSummary = withContext(Dispatchers.IO) {
        val session = getOrCreateSession(participantId, lessonId, assignmentId)
        // Numerical questions reuse the option table: the text of each option flagged correct
        // counts as an acceptable answer.
        val acceptable = database.questionOptionDao().listForQuestion(questionId)
            .filter { it.correct }
            .map { it.optionText }
        // The scorer receives the untrimmed text, while the stored text is trimmed.
        val correct = PracticeScorer.isNumericalCorrect(responseText, acceptable)
        persistResponse(
            session = session,
            questionId = questionId,
            selectedOptionId = null,
            responseText = responseText.trim(),
            correct = correct,
            autoSaved = true,
        )
        session.toSummary()
    }

    suspend fun completeSession(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
    ): PracticeCompletionResult = withContext(Dispatchers.IO) {
        // If no active session matches, a fresh one is created and completed here with no
        // responses.
        val session = getOrCreateSession(participantId, lessonId, assignmentId)
        val questions = database.questionDao().listForLesson(lessonId)
        val responses = database.practiceResponseDao().listForSession(session.sessionId)
        // The score divides the session's correct responses by the lesson's current question
        // count; for example, 3 correct responses against 4 questions gives scorePercent(3, 4).
        val correctCount = responses.count { it.correct }
        val total = questions.size
        val score = PracticeScorer.scorePercent(correctCount, total)
        // A single timestamp is used for both the end time and the last auto-save time.
        val now = clock.nowEpochMillis()
        database.practiceSessionDao().upsert(
            session.copy(
                endedAtEpochMillis = now,
                scorePercent = score,
                status = "COMPLETED",
                lastAutoSavedAtEpochMillis = now,
            ),
        )
        PracticeCompletionResult(
            sessionId = session.sessionId,
            scorePercent = score,
            correctCount = correctCount,
            totalQuestions = total,
            feedback = "You scored $score% ($correctCount/$total correct).",
        )
    }

    suspend fun getProgressSnapshot(participantId: String): PracticeProgressSnapshot = withContext(Dispatchers.IO) {
        val latest = database.practiceSessionDao().latestForParticipant(participantId)
        // The next lesson is simply the first one returned by listPublished and does not depend on
        // the participant's progress.
        val nextLesson = database.lessonDao().listPublished().firstOrNull()
        PracticeProgressSnapshot(
            latestScorePercent = latest?.scorePercent,
            assignmentCount = listPublishedAssignments().size,
            nextLessonTitle = nextLesson?.title,
        )
    }

    private suspend fun getOrCreateSession(
        participantId: String,
        lessonId: String,
        assignmentId: String?,
    ): PracticeSessionEntity {
        // An existing active session that matches participant, lesson and assignment is reused
        // unchanged.
        database.practiceSessionDao().findActive(participantId, lessonId, assignmentId)?.let { return it }
        // A new session requires the lesson to exist and records its contentVersion as
        // activityVersion, which persistResponse later stamps on every response.
        val lesson = database.lessonDao().get(lessonId) ?: error("Lesson not found.")
        val now = clock.nowEpochMillis()
        val entity = PracticeSessionEntity(
            sessionId = UUID.randomUUID().toString(),
            participantId = participantId,
            deviceId = sessionStore.readOrCreateDeviceId(),
            lessonId = lessonId,
            assignmentId = assignmentId,
            activityVersion = lesson.contentVersion,
            startedAtEpochMillis = now,
            endedAtEpochMillis = null,
            scorePercent = null,
            status = "IN_PROGRESS",
            lastAutoSavedAtEpochMillis = now,
        )
        // The session is inserted rather than upserted because its id is a freshly generated
        // random UUID.
        database.practiceSessionDao().insert(entity)
        return entity
    }

    private suspend fun persistResponse(
        session: PracticeSessionEntity,
        questionId: String,
        selectedOptionId: String?,
        responseText: String?,
        correct: Boolean,
        autoSaved: Boolean,
    ) {
        val now = clock.nowEpochMillis()
        // Reusing the existing responseId makes the upsert replace the earlier answer, so changing
        // from B to C leaves one row holding C instead of two rows.
        val existing = database.practiceResponseDao().getForQuestion(session.sessionId, questionId)
        database.practiceResponseDao().upsert(
            PracticeResponseEntity(
                responseId = existing?.responseId ?: UUID.randomUUID().toString(),
                sessionId = session.sessionId,
                questionId = questionId,
                questionVersion = session.activityVersion,
                selectedOptionId = selectedOptionId,
                responseText = responseText,
                correct = correct,
                savedAtEpochMillis = now,
                autoSaved = autoSaved,
            ),
        )
        // Only lastAutoSavedAtEpochMillis changes here, copied from the session passed in.
        database.practiceSessionDao().upsert(session.copy(lastAutoSavedAtEpochMillis = now))
    }

    /**
     * valueOf throws IllegalArgumentException unless the stored status string exactly matches a
     * PracticeSessionStatus constant name.
     */
    private fun PracticeSessionEntity.toSummary(): PracticeSessionSummary = PracticeSessionSummary(
        sessionId = sessionId,
        lessonId = lessonId,
        assignmentId = assignmentId,
        scorePercent = scorePercent,
        status = PracticeSessionStatus.valueOf(status),
        startedAtEpochMillis = startedAtEpochMillis,
        endedAtEpochMillis = endedAtEpochMillis,
    )
}
