/*
 * Manages self-efficacy instruments and student sessions, running every database step on the IO
 * dispatcher. Researchers list instruments and move them through workflow states: each step is
 * refused while the protocol lock reports a reason, and each step is written to the audit log.
 * Entering PUBLISH also raises the instrument version and stamps the publish time. Students see
 * published instruments, each with an availability view built from their latest session and their
 * count of completed sessions. Listing items or saving a response reuses or opens an in-progress
 * session, and submitSession closes it with a status and, when complete, a derived score.
 */
package ng.research.physicsai.selfefficacy

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.research.physicsai.core.selfefficacy.SelfEfficacyAdministrationPoint
import ng.research.physicsai.core.selfefficacy.SelfEfficacyScorer
import ng.research.physicsai.core.selfefficacy.SelfEfficacySessionStatus
import ng.research.physicsai.core.selfefficacy.SelfEfficacyWorkflowState
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.SelfEfficacyInstrumentEntity
import ng.research.physicsai.database.SelfEfficacyResponseEntity
import ng.research.physicsai.database.SelfEfficacySessionEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository

/**
 * Every timestamp written to instruments, sessions and responses comes from clock, so passing a
 * different AppClock fixes those times.
 */
class SelfEfficacyRepository(

    private val database: PhysicsAiDatabase,

    private val auditRepository: ResearcherAuditRepository,

    private val protocolLockRepository: ProtocolLockRepository,

    private val clock: AppClock = AppClock.system

) {

    /**
     * Returns instruments in every workflow state, in the order the DAO gives them; each stored
     * enum name goes through valueOf, which throws if it matches no constant.
     */
    suspend fun listResearcherInstruments(): List<SelfEfficacyInstrumentSummary> {

        return withContext(Dispatchers.IO) {

            database.selfEfficacyInstrumentDao().listAll().map { entity ->

                entity.toSummary()

            }

        }

    }

    suspend fun advanceWorkflow(

        instrumentId: String,

        deviceId: String

    ): SelfEfficacyWorkflowResult {

        return withContext(Dispatchers.IO) {

            // A non-null value from ensureUnlocked becomes the failure message, and the step ends
            // before the instrument is read or written.
            protocolLockRepository.ensureUnlocked()?.let { return@withContext SelfEfficacyWorkflowResult.Failure(it) }

            val entity = database.selfEfficacyInstrumentDao().get(instrumentId)

                ?: return@withContext SelfEfficacyWorkflowResult.Failure("Instrument not found.")

            // A null from next means there is no later state, and that case is reported to the
            // caller as an already locked instrument.
            val next = SelfEfficacyWorkflowState.next(entity.toWorkflowState())

                ?: return@withContext SelfEfficacyWorkflowResult.Failure("Instrument is already locked.")

            val now = clock.nowEpochMillis()

            database.selfEfficacyInstrumentDao().update(

                entity.copy(

                    workflowState = next.name,

                    updatedAtEpochMillis = now,

                    instrumentVersion = if (next == SelfEfficacyWorkflowState.PUBLISH) {

                        // The version rises only on entering PUBLISH, so version 2 becomes 3;
                        // every other transition keeps it.
                        entity.instrumentVersion + 1

                    } else {

                        entity.instrumentVersion

                    },

                    publishedAtEpochMillis = if (next == SelfEfficacyWorkflowState.PUBLISH) {

                        // The publish time is set only on entering PUBLISH; other transitions keep
                        // whatever value the row already had.
                        now

                    } else {

                        entity.publishedAtEpochMillis

                    }

                )

            )

            // The audit entry is written only after the update returns, with detail such as "abc →
            // PUBLISH", so a failed update leaves no entry.
            auditRepository.log(

                operation = "SELF_EFFICACY_WORKFLOW_ADVANCED",

                detail = "$instrumentId → ${next.name}",

                deviceId = deviceId

            )

            SelfEfficacyWorkflowResult.Success(next)

        }

    }

    /**
     * completedCount counts instruments whose latest session is COMPLETED, not the total number of
     * sessions. The label is the first instrument, in listPublished order, that the student can
     * start, and it is null when none can be started.
     */
    suspend fun getHomeSnapshot(participantId: String): SelfEfficacyHomeSnapshot {

        return withContext(Dispatchers.IO) {

            val published = database.selfEfficacyInstrumentDao().listPublished()

            val availability = published.map { buildAvailability(participantId, it) }

            val completed = availability.count { it.latestStatus == SelfEfficacySessionStatus.COMPLETED }

            val next = availability.firstOrNull { it.canStart }

            SelfEfficacyHomeSnapshot(

                publishedCount = published.size,

                completedCount = completed,

                nextInstrumentLabel = next?.title

            )

        }

    }

    /**
     * Each published instrument costs two session queries inside buildAvailability.
     */
    suspend fun listPublishedForStudent(participantId: String): List<SelfEfficacyAvailabilityView> {

        return withContext(Dispatchers.IO) {

            database.selfEfficacyInstrumentDao().listPublished().map { entity ->

                buildAvailability(participantId, entity)

            }

        }

    }

    suspend fun listItems(

        participantId: String,

        instrumentId: String,

        deviceId: String

    ): List<SelfEfficacyItemView> {

        return withContext(Dispatchers.IO) {

            val instrument = database.selfEfficacyInstrumentDao().get(instrumentId)

                ?: return@withContext emptyList()

            // An instrument hidden from students gives the same empty list as a missing one.
            if (!instrument.toWorkflowState().isVisibleToStudents()) {

                return@withContext emptyList()

            }

            val availability = buildAvailability(participantId, instrument)

            // This lets a student resume a session that is in progress, even though canStart is
            // false in that case.
            if (!availability.canStart && availability.latestStatus != SelfEfficacySessionStatus.IN_PROGRESS) {

                return@withContext emptyList()

            }

            // Listing items opens a session as a side effect when none is active, which stamps its
            // start time.
            val session = getOrCreateSession(participantId, instrument, deviceId)

            // Each item takes one response query and one option query. Options are ordered by
            // sortOrder, and savedOptionId is null for an item with no answer yet.
            database.selfEfficacyItemDao().listForInstrument(instrumentId).map { item ->

                val response = database.selfEfficacyResponseDao()

                    .getForItem(session.sessionId, item.itemId)

                SelfEfficacyItemView(

                    itemId = item.itemId,

                    stem = item.stem,

                    options = database.selfEfficacyOptionDao().listForItem(item.itemId).sortedBy { it.sortOrder }.map { option ->

                        SelfEfficacyOptionView(

                            optionId = option.optionId,

                            label = option.label,

                            numericValue = option.numericValue

                        )

                    },

                    savedOptionId = response?.selectedOptionId

                )

            }

        }

    }

    /**
     * Throws IllegalStateException through error when the instrument is missing, or when
     * selectedOptionId is not one of the options listed for itemId. It also throws through the
     * check in getOrCreateSession when there is no active session and one was already completed.
     */
    suspend fun saveResponse(

        participantId: String,

        instrumentId: String,

        deviceId: String,

        itemId: String,

        selectedOptionId: String

    ) {

        withContext(Dispatchers.IO) {

            val instrument = database.selfEfficacyInstrumentDao().get(instrumentId)

                ?: error("Instrument not found.")

            val option = database.selfEfficacyOptionDao().listForItem(itemId)

                .find { it.optionId == selectedOptionId }

                ?: error("Option not found.")

            val session = getOrCreateSession(participantId, instrument, deviceId)

            val now = clock.nowEpochMillis()

            // Reusing the existing responseId makes the upsert replace that session's row for the
            // item instead of adding a second one. Changing an answer from A to B therefore leaves
            // one row holding B's rawValue.
            val existing = database.selfEfficacyResponseDao().getForItem(session.sessionId, itemId)

            database.selfEfficacyResponseDao().upsert(

                SelfEfficacyResponseEntity(

                    responseId = existing?.responseId ?: UUID.randomUUID().toString(),

                    sessionId = session.sessionId,

                    itemId = itemId,

                    selectedOptionId = selectedOptionId,

                    rawValue = option.numericValue,

                    savedAtEpochMillis = now,

                    autoSaved = true

                )

            )

            // lastAutoSavedAtEpochMillis moves forward on every saved answer, while the session
            // status stays unchanged.
            database.selfEfficacySessionDao().update(

                session.copy(lastAutoSavedAtEpochMillis = now)

            )

        }

    }

    suspend fun submitSession(

        participantId: String,

        instrumentId: String

    ): SelfEfficacyCompletionResult {

        return withContext(Dispatchers.IO) {

            val instrument = database.selfEfficacyInstrumentDao().get(instrumentId)

                ?: error("Instrument not found.")

            // Falls back to the latest session when none is active, so submitting again re-derives
            // the status and score and overwrites endedAtEpochMillis on an already-submitted
            // session.
            val session = database.selfEfficacySessionDao().findActive(participantId, instrumentId)

                ?: database.selfEfficacySessionDao().latestForInstrument(participantId, instrumentId)

                ?: error("No session found.")

            val items = database.selfEfficacyItemDao().listForInstrument(instrumentId)

            val responses = database.selfEfficacyResponseDao().listForSession(session.sessionId)

            // Only row counts are compared. With 7 of 10 items answered the status is INCOMPLETE,
            // and with 10 of 10 it is COMPLETED.
            val status = if (responses.size < items.size) {

                SelfEfficacySessionStatus.INCOMPLETE

            } else {

                SelfEfficacySessionStatus.COMPLETED

            }

            val scoreValue = if (status == SelfEfficacySessionStatus.COMPLETED) {

                // The raw values are passed in the order listForSession returns them, together
                // with the instrument's scoringRule; an INCOMPLETE session stores a null score.
                SelfEfficacyScorer.deriveScore(

                    instrument.scoringRule,

                    responses.map { it.rawValue }

                )

            } else {

                null

            }

            val now = clock.nowEpochMillis()

            // The end time and the last-save time are both set to the same submit time.
            database.selfEfficacySessionDao().update(

                session.copy(

                    status = status.name,

                    derivedScoreValue = scoreValue,

                    endedAtEpochMillis = now,

                    lastAutoSavedAtEpochMillis = now

                )

            )

            SelfEfficacyCompletionResult(

                sessionId = session.sessionId,

                status = status,

                derivedScoreValue = scoreValue,

                feedback = when (status) {

                    // A when used as an expression must cover every enum constant, so the
                    // IN_PROGRESS branch exists even though status here is only ever COMPLETED or
                    // INCOMPLETE.
                    SelfEfficacySessionStatus.COMPLETED -> "${instrument.title}: mean score $scoreValue (raw responses saved separately)."

                    SelfEfficacySessionStatus.INCOMPLETE -> "${instrument.title}: incomplete (${responses.size}/${items.size} items answered)."

                    SelfEfficacySessionStatus.IN_PROGRESS -> "${instrument.title}: still in progress."

                }

            )

        }

    }

    /**
     * canStart needs three things: a state visible to students, no completed session, and a latest
     * session that is not IN_PROGRESS. One completed session makes it false. A latest INCOMPLETE
     * session with zero completed ones leaves it true, so the student can try again. The score
     * shown is taken from the latest session only.
     */
    private suspend fun buildAvailability(

        participantId: String,

        instrument: SelfEfficacyInstrumentEntity

    ): SelfEfficacyAvailabilityView {

        val latest = database.selfEfficacySessionDao().latestForInstrument(participantId, instrument.instrumentId)

        val completed = database.selfEfficacySessionDao().countCompleted(participantId, instrument.instrumentId)

        val latestStatus = latest?.status?.let { SelfEfficacySessionStatus.valueOf(it) }

        val canStart = instrument.toWorkflowState().isVisibleToStudents() &&

            completed == 0 &&

            latestStatus != SelfEfficacySessionStatus.IN_PROGRESS

        return SelfEfficacyAvailabilityView(

            instrumentId = instrument.instrumentId,

            title = instrument.title,

            administrationPoint = SelfEfficacyAdministrationPoint.valueOf(instrument.administrationPoint),

            latestStatus = latestStatus,

            derivedScoreValue = latest?.derivedScoreValue,

            canStart = canStart

        )

    }

    /**
     * An active session is returned unchanged. Otherwise check throws IllegalStateException if any
     * session was completed, and a new IN_PROGRESS session is inserted.
     */
    private suspend fun getOrCreateSession(

        participantId: String,

        instrument: SelfEfficacyInstrumentEntity,

        deviceId: String

    ): SelfEfficacySessionEntity {

        val active = database.selfEfficacySessionDao().findActive(participantId, instrument.instrumentId)

        if (active != null) {

            return active

        }

        val completed = database.selfEfficacySessionDao().countCompleted(participantId, instrument.instrumentId)

        check(completed <= 0) { "Session already completed." }

        val now = clock.nowEpochMillis()

        // The new session records the instrument version current at creation, so a later publish
        // does not change the version attached to it.
        val session = SelfEfficacySessionEntity(

            sessionId = UUID.randomUUID().toString(),

            participantId = participantId,

            instrumentId = instrument.instrumentId,

            instrumentVersion = instrument.instrumentVersion,

            deviceId = deviceId,

            status = SelfEfficacySessionStatus.IN_PROGRESS.name,

            derivedScoreValue = null,

            startedAtEpochMillis = now,

            endedAtEpochMillis = null,

            lastAutoSavedAtEpochMillis = now

        )

        database.selfEfficacySessionDao().insert(session)

        return session

    }

    /**
     * valueOf on administrationPoint throws IllegalArgumentException if the stored name matches no
     * constant.
     */
    private fun SelfEfficacyInstrumentEntity.toSummary(): SelfEfficacyInstrumentSummary {

        return SelfEfficacyInstrumentSummary(

            instrumentId = instrumentId,

            title = title,

            instrumentVersion = instrumentVersion,

            workflowState = toWorkflowState(),

            administrationPoint = SelfEfficacyAdministrationPoint.valueOf(administrationPoint),

            scoringRule = scoringRule

        )

    }

    /**
     * Stored workflow names are mapped back with valueOf, which throws on an unknown name; every
     * workflow check in this class goes through this step.
     */
    private fun SelfEfficacyInstrumentEntity.toWorkflowState(): SelfEfficacyWorkflowState {

        return SelfEfficacyWorkflowState.valueOf(workflowState)

    }

}
