/*
 * Runs the assessment side of the app: researchers move an instrument through its workflow states,
 * and students see published instruments, load their items, autosave answers and submit. The
 * attempt row is the shared state. Loading items or autosaving opens or resumes an attempt through
 * getOrCreateAttempt, and every saved response hangs off that attempt's id. submitAttempt then
 * scores whatever responses exist. All public calls switch to Dispatchers.IO before touching the
 * database, and every stored timestamp comes from the injected clock.
 */
package ng.research.physicsai.assessment

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.assessment.AssessmentAttemptStatus
import ng.research.physicsai.core.assessment.AssessmentType
import ng.research.physicsai.core.assessment.AssessmentWorkflowState
import ng.research.physicsai.core.practice.PracticeAnswerOption
import ng.research.physicsai.core.practice.PracticeQuestionType
import ng.research.physicsai.core.practice.PracticeScorer
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.AssessmentAttemptEntity
import ng.research.physicsai.database.AssessmentInstrumentEntity
import ng.research.physicsai.database.AssessmentResponseEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.practice.PracticeQuestionView
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository

/**
 * The clock defaults to the system clock; passing another AppClock controls every publish, start,
 * autosave and end timestamp this class writes.
 */
class AssessmentRepository(
    private val database: PhysicsAiDatabase,
    private val auditRepository: ResearcherAuditRepository,
    private val protocolLockRepository: ProtocolLockRepository,
    private val clock: AppClock = AppClock.system
) {
    /**
     * Maps each row from listAll to a summary. Type and workflow state are parsed by enum valueOf,
     * which throws on a stored name that matches no constant.
     */
    suspend fun listResearcherInstruments(): List<AssessmentInstrumentSummary> = withContext(Dispatchers.IO) {
        database.assessmentInstrumentDao().listAll().map { it.toSummary() }
    }

    /**
     * The protocol lock is checked before the instrument is even read, so nothing changes while
     * locked. Only a transition into PUBLISH stamps publishedAt and bumps the version; every other
     * transition keeps both.
     */
    suspend fun advanceWorkflow(instrumentId: String, deviceId: String): AssessmentWorkflowResult = withContext(Dispatchers.IO) {
        // A non-null value from ensureUnlocked is treated as the error message and returned as a
        // Failure.
        protocolLockRepository.ensureUnlocked()?.let { error ->
            return@withContext AssessmentWorkflowResult.Failure(error)
        }

        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: return@withContext AssessmentWorkflowResult.Failure("Instrument not found.")

        val current = instrument.toWorkflowState()
        // A null next state is reported as already locked, so the last state has no successor.
        val next = AssessmentWorkflowState.next(current)
            ?: return@withContext AssessmentWorkflowResult.Failure("Instrument is already locked.")

        val now = clock.nowEpochMillis()
        // Example: an instrument at version 2 advancing into PUBLISH is saved as version 3 with
        // publishedAt equal to now. Advancing into any other state leaves it at version 2.
        val updated = instrument.copy(
            workflowState = next.name,
            updatedAtEpochMillis = now,
            publishedAtEpochMillis = if (next == AssessmentWorkflowState.PUBLISH) now else instrument.publishedAtEpochMillis,
            instrumentVersion = if (next == AssessmentWorkflowState.PUBLISH) instrument.instrumentVersion + 1 else instrument.instrumentVersion
        )
        database.assessmentInstrumentDao().update(updated)
        // The audit entry is written only after the update returns, so a failed update leaves no
        // log line.
        auditRepository.log("ASSESSMENT_WORKFLOW_ADVANCED", "$instrumentId → ${next.name}", deviceId)
        AssessmentWorkflowResult.Success(next)
    }

    /**
     * completedCount counts published instruments whose latest attempt is COMPLETED, not the total
     * number of attempts. nextAssessmentLabel is taken from the first startable instrument in
     * listPublished order, and is null when none can start.
     */
    suspend fun getHomeSnapshot(participantId: String): AssessmentHomeSnapshot = withContext(Dispatchers.IO) {
        val published = database.assessmentInstrumentDao().listPublished()
        val views = published.map { instrument -> buildAvailability(participantId, instrument) }
        AssessmentHomeSnapshot(
            publishedCount = published.size,
            completedCount = views.count { it.latestStatus == AssessmentAttemptStatus.COMPLETED },
            nextAssessmentLabel = views.firstOrNull { it.canStart }?.assessmentType?.displayLabel()
        )
    }

    suspend fun listPublishedForStudent(participantId: String): List<AssessmentAvailabilityView> = withContext(Dispatchers.IO) {
        database.assessmentInstrumentDao().listPublished().map { buildAvailability(participantId, it) }
    }

    /**
     * Returns an empty list when the instrument is missing, not visible, or neither startable nor
     * in progress. Otherwise it opens or resumes an attempt before building views, so merely
     * loading items counts as starting an attempt.
     */
    suspend fun listItems(
        participantId: String,
        instrumentId: String,
        deviceId: String,
        integrityModeActive: Boolean
    ): List<PracticeQuestionView> = withContext(Dispatchers.IO) {
        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: return@withContext emptyList()

        if (!instrument.toWorkflowState().isVisibleToStudents()) {
            return@withContext emptyList()
        }

        val availability = buildAvailability(participantId, instrument)
        // canStart is always false while the latest attempt is IN_PROGRESS, so this second
        // condition is what lets a student resume.
        if (!availability.canStart && availability.latestStatus != AssessmentAttemptStatus.IN_PROGRESS) {
            return@withContext emptyList()
        }

        val attempt = getOrCreateAttempt(participantId, instrument, deviceId, integrityModeActive)
        val items = database.assessmentItemDao().listForInstrument(instrumentId)
        // Options are sorted with OptionSortOrderComparator and then lettered by position (index 0
        // gives "A", index 2 gives "C"). autoSaveMcq builds its list the same way, and the two
        // must stay in step.
        items.map { item ->
            val options = database.assessmentItemOptionDao().listForItem(item.itemId)
                .sortedWith(OptionSortOrderComparator())
                .mapIndexed { index, option ->
                    PracticeAnswerOption(
                        optionId = option.optionId,
                        label = ('A' + index).toString(),
                        text = option.optionText,
                        correct = option.correct
                    )
                }
            // The saved response for this attempt and item restores the earlier choice or typed
            // text. Both are null for an unanswered item.
            val saved = database.assessmentResponseDao().getForItem(attempt.attemptId, item.itemId)
            PracticeQuestionView(
                questionId = item.itemId,
                stem = item.stem,
                questionType = if (item.itemType == "NUMERICAL") PracticeQuestionType.NUMERICAL else PracticeQuestionType.MCQ,
                options = options,
                questionVersion = item.itemVersion,
                savedOptionId = saved?.selectedOptionId,
                savedResponseText = saved?.responseText
            )
        }
    }

    /**
     * Throws when the instrument is missing, and through getOrCreateAttempt when the attempt limit
     * is reached with no open attempt. Correctness is decided now and stored with the response, so
     * submitAttempt only counts flags.
     */
    suspend fun autoSaveMcq(
        participantId: String,
        instrumentId: String,
        deviceId: String,
        integrityModeActive: Boolean,
        itemId: String,
        selectedOptionId: String
    ) = withContext(Dispatchers.IO) {
        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: throw IllegalStateException("Instrument not found.")
        val attempt = getOrCreateAttempt(participantId, instrument, deviceId, integrityModeActive)
        val options = database.assessmentItemOptionDao().listForItem(itemId)
            .sortedWith(OptionSortOrderComparator())
            .mapIndexed { index, option ->
                PracticeAnswerOption(option.optionId, ('A' + index).toString(), option.optionText, option.correct)
            }
        val item = database.assessmentItemDao().get(itemId)
        // If the item lookup returns null, the response is tagged with the instrument's version
        // instead.
        val itemVersion = item?.itemVersion ?: instrument.instrumentVersion
        val correct = PracticeScorer.isMcqCorrect(selectedOptionId, options)
        persistResponse(attempt, itemId, itemVersion, selectedOptionId, null, correct)
    }

    /**
     * Acceptable answers are the texts of options flagged correct. The raw text is scored, but the
     * trimmed text is what gets stored.
     */
    suspend fun autoSaveNumerical(
        participantId: String,
        instrumentId: String,
        deviceId: String,
        integrityModeActive: Boolean,
        itemId: String,
        responseText: String
    ) = withContext(Dispatchers.IO) {
        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: throw IllegalStateException("Instrument not found.")
        val attempt = getOrCreateAttempt(participantId, instrument, deviceId, integrityModeActive)
        val acceptable = database.assessmentItemOptionDao().listForItem(itemId)
            .filter { it.correct }
            .map { it.optionText }
        val item = database.assessmentItemDao().get(itemId)
        val itemVersion = item?.itemVersion ?: instrument.instrumentVersion
        val correct = PracticeScorer.isNumericalCorrect(responseText, acceptable)
        persistResponse(attempt, itemId, itemVersion, null, responseText.trim(), correct)
    }

    /**
     * Prefers the active attempt and falls back to the latest one. Submitting again after
     * completion therefore rescores the latest attempt. With no attempt at all, it throws.
     */
    suspend fun submitAttempt(participantId: String, instrumentId: String): AssessmentCompletionResult = withContext(Dispatchers.IO) {
        val instrument = database.assessmentInstrumentDao().get(instrumentId)
            ?: throw IllegalStateException("Instrument not found.")
        val attempt = database.assessmentAttemptDao().findActive(participantId, instrumentId)
            ?: database.assessmentAttemptDao().latestForInstrument(participantId, instrumentId)
            ?: throw IllegalStateException("No assessment attempt found.")

        val items = database.assessmentItemDao().listForInstrument(instrumentId)
        val responses = database.assessmentResponseDao().listForAttempt(attempt.attemptId)
        // persistResponse reuses an item's existing response id, so repeated saves of one item
        // keep one response per item within the attempt.
        val answered = responses.size
        val correctCount = responses.count { it.correct }
        // An instrument with no items scores 0 and, since 0 answered is not below 0 items, is
        // marked COMPLETED. Example: 3 responses for 4 items gives INCOMPLETE, even if all 3 are
        // correct.
        val scorePercent = if (items.isEmpty()) 0 else PracticeScorer.scorePercent(correctCount, items.size)
        val status = if (answered < items.size) AssessmentAttemptStatus.INCOMPLETE else AssessmentAttemptStatus.COMPLETED
        val now = clock.nowEpochMillis()

        // endedAtEpochMillis is stamped for INCOMPLETE as well as COMPLETED, and re-submitting
        // overwrites score, status and both timestamps.
        database.assessmentAttemptDao().update(
            attempt.copy(
                status = status.name,
                scorePercent = scorePercent,
                lastAutoSavedAtEpochMillis = now,
                endedAtEpochMillis = now
            )
        )

        // The result echoes the values just written, plus a feedback line built from the
        // instrument title.
        AssessmentCompletionResult(
            attemptId = attempt.attemptId,
            scorePercent = scorePercent,
            correctCount = correctCount,
            totalItems = items.size,
            status = status,
            feedback = when (status) {
                // Example: 3 of 4 correct renders as the title followed by the scorer's percent
                // and "(3/4 correct)."
                AssessmentAttemptStatus.COMPLETED -> "${instrument.title}: ${scorePercent}% (${correctCount}/${items.size} correct)."
                AssessmentAttemptStatus.INCOMPLETE -> "${instrument.title}: incomplete (${answered}/${items.size} answered)."
                else -> instrument.title
            }
        )
    }

    /**
     * Builds a per-instrument view from two queries: the latest attempt and the completed-attempt
     * count. The latest status string is parsed with valueOf, which throws on an unknown name.
     */
    private suspend fun buildAvailability(
        participantId: String,
        instrument: AssessmentInstrumentEntity
    ): AssessmentAvailabilityView {
        val latest = database.assessmentAttemptDao().latestForInstrument(participantId, instrument.instrumentId)
        val completedCount = database.assessmentAttemptDao().countCompleted(participantId, instrument.instrumentId)
        val latestStatus = latest?.status?.let { AssessmentAttemptStatus.valueOf(it) }
        // Example: with attemptLimit 2 and 2 completed attempts, canStart is false. With 1
        // completed and no open attempt on a visible instrument, it is true.
        val canStart = instrument.toWorkflowState().isVisibleToStudents() &&
            completedCount < instrument.attemptLimit &&
            latestStatus != AssessmentAttemptStatus.IN_PROGRESS

        return AssessmentAvailabilityView(
            instrumentId = instrument.instrumentId,
            assessmentType = AssessmentType.valueOf(instrument.assessmentType),
            title = instrument.title,
            attemptLimit = instrument.attemptLimit,
            completedAttempts = completedCount,
            latestStatus = latestStatus,
            latestScorePercent = latest?.scorePercent,
            canStart = canStart
        )
    }

    /**
     * Returns the open attempt if one exists; otherwise it checks the limit and inserts a new
     * IN_PROGRESS attempt. The new attempt records the instrument version at start time, along
     * with the device and the integrity-mode flag.
     */
    private suspend fun getOrCreateAttempt(
        participantId: String,
        instrument: AssessmentInstrumentEntity,
        deviceId: String,
        integrityModeActive: Boolean
    ): AssessmentAttemptEntity {
        database.assessmentAttemptDao().findActive(participantId, instrument.instrumentId)?.let { return it }
        val latest = database.assessmentAttemptDao().latestForInstrument(participantId, instrument.instrumentId)
        val completed = database.assessmentAttemptDao().countCompleted(participantId, instrument.instrumentId)
        // Throws only when completed attempts have reached the limit and the latest attempt is not
        // IN_PROGRESS.
        if (completed >= instrument.attemptLimit && latest?.status != AssessmentAttemptStatus.IN_PROGRESS.name) {
            throw IllegalStateException("Attempt limit reached.")
        }
        val now = clock.nowEpochMillis()
        // Numbering continues from the latest attempt: none gives 1, and a latest attempt number 3
        // gives 4.
        val attemptNumber = (latest?.attemptNumber ?: 0) + 1
        val attempt = AssessmentAttemptEntity(
            attemptId = UUID.randomUUID().toString(),
            participantId = participantId,
            instrumentId = instrument.instrumentId,
            instrumentVersion = instrument.instrumentVersion,
            deviceId = deviceId,
            attemptNumber = attemptNumber,
            status = AssessmentAttemptStatus.IN_PROGRESS.name,
            scorePercent = null,
            integrityModeActive = integrityModeActive,
            startedAtEpochMillis = now,
            endedAtEpochMillis = null,
            lastAutoSavedAtEpochMillis = now
        )
        database.assessmentAttemptDao().insert(attempt)
        return attempt
    }

    /**
     * Keeps one response id per attempt and item: an existing id is reused, otherwise a new UUID
     * is generated. Every save is flagged autoSaved and stamped with the same now as the attempt's
     * lastAutoSaved field.
     */
    private suspend fun persistResponse(
        attempt: AssessmentAttemptEntity,
        itemId: String,
        itemVersion: Int,
        selectedOptionId: String?,
        responseText: String?,
        correct: Boolean
    ) {
        val now = clock.nowEpochMillis()
        val existing = database.assessmentResponseDao().getForItem(attempt.attemptId, itemId)
        database.assessmentResponseDao().upsert(
            AssessmentResponseEntity(
                responseId = existing?.responseId ?: UUID.randomUUID().toString(),
                attemptId = attempt.attemptId,
                itemId = itemId,
                itemVersion = itemVersion,
                selectedOptionId = selectedOptionId,
                responseText = responseText,
                correct = correct,
                savedAtEpochMillis = now,
                autoSaved = true
            )
        )
        // Writes back the attempt as it was loaded, with only lastAutoSavedAtEpochMillis changed.
        database.assessmentAttemptDao().update(
            attempt.copy(lastAutoSavedAtEpochMillis = now)
        )
    }

    /**
     * Parses the stored type and workflow names into enums for the researcher list.
     */
    private fun AssessmentInstrumentEntity.toSummary(): AssessmentInstrumentSummary {
        return AssessmentInstrumentSummary(
            instrumentId = instrumentId,
            assessmentType = AssessmentType.valueOf(assessmentType),
            title = title,
            instrumentVersion = instrumentVersion,
            workflowState = toWorkflowState(),
            attemptLimit = attemptLimit
        )
    }

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no
     * AssessmentWorkflowState constant, which makes every caller here fail on such a row.
     */
    private fun AssessmentInstrumentEntity.toWorkflowState(): AssessmentWorkflowState =
        AssessmentWorkflowState.valueOf(workflowState)
}
