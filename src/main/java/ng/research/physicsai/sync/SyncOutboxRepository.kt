/*
 * Keeps a local outbox of records waiting for upload and tracks each record's sync state.
 * scanAndEnqueue walks each research table and adds one LOCAL_ONLY outbox row per record id not
 * yet present, storing the canonical JSON payload and its checksum. An uploader takes rows through
 * nextBatch, which moves LOCAL_ONLY rows to QUEUED, then flags them SYNCING with markSyncing
 * before sending. It reports each server reply to applyOutcome, which sets SYNCED, CONFLICT or
 * FAILED and appends an event. All database work runs on Dispatchers.IO, and status reads summary
 * counts for display.
 */
package ng.research.physicsai.sync

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.SyncConflictEntity
import ng.research.physicsai.database.SyncEventEntity
import ng.research.physicsai.database.SyncOutboxEntity

import org.json.JSONObject

/**
 * Holds only the database handle, so every piece of sync state lives in the outbox, conflict and
 * event tables rather than in this object.
 */
class SyncOutboxRepository(
    private val database: PhysicsAiDatabase
) {
    /**
     * Builds the summary from four separate outbox queries issued one after another; what each
     * count covers is decided by those DAO queries.
     */
    suspend fun status(): SyncStatusSummary = withContext(Dispatchers.IO) {
        val outbox = database.syncOutboxDao()
        SyncStatusSummary(
            outbox.pendingCount(),
            outbox.syncedCount(),
            outbox.conflictCount(),
            outbox.lastSyncedAt()
        )
    }

    /**
     * Runs every scan in a fixed sequence, with practice sessions scanned before their responses.
     * Because enqueueIfMissing skips any record id already in the outbox, repeated calls only add
     * new records; an edit to a record that is already queued does not refresh its stored payload
     * or checksum. defaultDeviceId is used only for practice sessions whose device id is blank.
     */
    suspend fun scanAndEnqueue(defaultDeviceId: String) = withContext(Dispatchers.IO) {
        scanLoginEvents()
        scanInterventionExposure()
        scanPracticeSessions(defaultDeviceId)
        scanPracticeResponses()
        scanAssessmentAttempts()
        scanAssessmentResponses()
        scanSelfEfficacySessions()
        scanSelfEfficacyResponses()
        scanCalibrationRecords()
        scanTutorEvents()
        scanCodingEvents()
    }

    /**
     * Which rows come back, and in what order, is decided by dao.nextBatch(limit). Each promoted
     * row is written with its own update call.
     */
    suspend fun nextBatch(limit: Int): List<SyncOutboxEntity> = withContext(Dispatchers.IO) {
        val dao = database.syncOutboxDao()
        val batch = dao.nextBatch(limit)
        // Rows that were only stored locally are promoted to the queue as they are handed out.
        batch.map { row ->
            if (row.syncState == "LOCAL_ONLY") {
                // The returned list holds the updated copy rather than the original, so the caller
                // sees the same state and timestamp that were written.
                row.copy(
                    syncState = "QUEUED",
                    updatedAtEpochMillis = System.currentTimeMillis()
                ).also { dao.update(it) }
            } else {
                row
            }
        }
    }

    /**
     * Flags each row as in flight and counts the attempt before it is uploaded. Every row in the
     * batch gets the same timestamp. Each row is written by its own update call.
     */
    suspend fun markSyncing(rows: List<SyncOutboxEntity>) = withContext(Dispatchers.IO) {
        val dao = database.syncOutboxDao()
        val now = System.currentTimeMillis()
        // Fields come from the rows as passed in, so the attempt count increases from whatever
        // value the caller holds: a row carrying 2 is written with 3.
        rows.forEach { row ->
            dao.update(
                row.copy(
                    syncState = "SYNCING",
                    syncAttemptCount = row.syncAttemptCount + 1,
                    updatedAtEpochMillis = now,
                    lastSyncAttemptAtEpochMillis = now
                )
            )
        }
    }

    /**
     * Looks the row up by recordId and maps the server status string to a new sync state. Any
     * status other than the three named ones is treated as a failure.
     */
    suspend fun applyOutcome(
        recordId: String,
        status: String,
        message: String?,
        sourceDeviceId: String
    ): Unit = withContext(Dispatchers.IO) {
        val dao = database.syncOutboxDao()
        // An unknown record id returns here, so no event is logged for it either.
        val row = dao.getByRecordId(recordId) ?: return@withContext
        val now = System.currentTimeMillis()
        // None of these branches changes syncAttemptCount or lastSyncAttemptAtEpochMillis.
        when (status) {
            "ACCEPTED", "ALREADY_RECEIVED" -> {
                // Both success statuses are treated alike: any earlier error is cleared and the
                // acknowledgement time is set to now.
                dao.update(
                    row.copy(
                        syncState = "SYNCED",
                        lastSyncError = null,
                        serverAcknowledgedAtEpochMillis = now,
                        updatedAtEpochMillis = now
                    )
                )
            }

            "CONFLICT" -> {
                dao.update(
                    row.copy(
                        syncState = "CONFLICT",
                        lastSyncError = message,
                        updatedAtEpochMillis = now
                    )
                )
                // A conflict keeps the row's local payload next to the server's reply.
                // remotePayloadJson is empty and reason falls back to a fixed text when message is
                // null.
                database.syncConflictDao().insert(
                    SyncConflictEntity(
                        conflictId = UUID.randomUUID().toString(),
                        recordId = recordId,
                        entityTable = row.entityTable,
                        localPayloadJson = row.payloadJson,
                        remotePayloadJson = message.orEmpty(),
                        sourceDeviceId = sourceDeviceId,
                        detectedAtEpochMillis = now,
                        resolutionState = "OPEN",
                        reason = message ?: "Server conflict"
                    )
                )
            }

            else -> {
                // lastSyncError falls back to the raw status, so a status such as "REJECTED"
                // arriving with a null message stores "REJECTED".
                dao.update(
                    row.copy(
                        syncState = "FAILED",
                        lastSyncError = message ?: status,
                        updatedAtEpochMillis = now
                    )
                )
            }
        }

        // Runs after every branch once a row was found, so successes, conflicts and failures all
        // leave an event with the raw status as the operation.
        database.syncEventDao().insert(
            SyncEventEntity(
                eventId = UUID.randomUUID().toString(),
                recordId = recordId,
                sourceDeviceId = sourceDeviceId,
                operation = status,
                detail = message,
                timestampEpochMillis = now,
                appVersionName = "0.20.0-stage20",
                schemaVersion = AppVersions.SCHEMA_VERSION
            )
        )
    }

    /**
     * Deduplicates by recordId alone, so entityTable plays no part in the check. An existing row
     * in any state, including SYNCED or FAILED, blocks a second insert. createdAtEpochMillis keeps
     * the record's own device time, while updatedAtEpochMillis is the enqueue time. The stored
     * JSON and the checksum are both computed from the same payload object.
     */
    private suspend fun enqueueIfMissing(
        recordId: String,
        entityTable: String,
        recordType: String,
        participantId: String?,
        deviceId: String,
        deviceCreatedAt: Long,
        payload: JSONObject
    ) {
        val dao = database.syncOutboxDao()
        if (dao.countForRecord(recordId) > 0) return
        val now = System.currentTimeMillis()
        dao.insert(
            SyncOutboxEntity(
                outboxId = UUID.randomUUID().toString(),
                recordId = recordId,
                entityTable = entityTable,
                recordType = recordType,
                participantId = participantId,
                deviceId = deviceId,
                payloadJson = SyncPayloadBuilder.canonicalPayloadJson(payload),
                payloadChecksumSha256 = SyncPayloadBuilder.checksum(payload),
                syncState = "LOCAL_ONLY",
                createdAtEpochMillis = deviceCreatedAt,
                updatedAtEpochMillis = now,
                lastSyncAttemptAtEpochMillis = null,
                syncAttemptCount = 0,
                lastSyncError = null,
                serverAcknowledgedAtEpochMillis = null
            )
        )
    }

    /**
     * Login events use the event time as creation time and carry their own participant and device
     * ids.
     */
    private suspend fun scanLoginEvents() {
        database.loginEventDao().allOrdered().forEach { row ->
            val payload = SyncPayloadBuilder.loginEvent(row)
            enqueueIfMissing(
                recordId = row.eventId,
                entityTable = "login_events",
                recordType = "LOGIN_EVENT",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.timestampEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Follows the same pattern as login events, keyed by eventId.
     */
    private suspend fun scanInterventionExposure() {
        database.interventionExposureDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.interventionExposure(row)
            enqueueIfMissing(
                recordId = row.eventId,
                entityTable = "intervention_exposure_events",
                recordType = "INTERVENTION_EXPOSURE",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.timestampEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * A blank device id is replaced by defaultDeviceId in both the payload and the outbox row. For
     * example, a session with deviceId "" and default "A" is queued with "A".
     */
    private suspend fun scanPracticeSessions(defaultDeviceId: String) {
        database.practiceSessionDao().listAll().forEach { row ->
            val effectiveDeviceId = row.deviceId.ifBlank { defaultDeviceId }
            // The payload is built from a copy, so the checksum covers the filled-in device id
            // while the stored session row keeps its blank value.
            val payload = SyncPayloadBuilder.practiceSession(row.copy(deviceId = effectiveDeviceId))
            enqueueIfMissing(
                recordId = row.sessionId,
                entityTable = "practice_sessions",
                recordType = "PRACTICE_SESSION",
                participantId = row.participantId,
                deviceId = effectiveDeviceId,
                deviceCreatedAt = row.startedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Performs one session lookup per response, so the work grows with the number of responses.
     */
    private suspend fun scanPracticeResponses() {
        database.practiceResponseDao().listAll().forEach { row ->
            // Responses take participant and device from their session; orphaned responses are skipped.
            val session = database.practiceSessionDao().get(row.sessionId) ?: return@forEach
            val payload = SyncPayloadBuilder.practiceResponse(row)
            enqueueIfMissing(
                recordId = row.responseId,
                entityTable = "practice_responses",
                recordType = "PRACTICE_RESPONSE",
                participantId = session.participantId,
                deviceId = session.deviceId.ifBlank { "" },
                deviceCreatedAt = row.savedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Attempts use the start time as creation time.
     */
    private suspend fun scanAssessmentAttempts() {
        database.assessmentAttemptDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.assessmentAttempt(row)
            enqueueIfMissing(
                recordId = row.attemptId,
                entityTable = "assessment_attempts",
                recordType = "ASSESSMENT_ATTEMPT",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.startedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Outbox rows for assessment responses carry no participant and an empty device id; only the
     * payload built from the row holds whatever link it has.
     */
    private suspend fun scanAssessmentResponses() {
        database.assessmentResponseDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.assessmentResponse(row)
            enqueueIfMissing(
                recordId = row.responseId,
                entityTable = "assessment_responses",
                recordType = "ASSESSMENT_RESPONSE",
                participantId = null,
                deviceId = "",
                deviceCreatedAt = row.savedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Self-efficacy sessions use their start time and carry their own participant and device ids.
     */
    private suspend fun scanSelfEfficacySessions() {
        database.selfEfficacySessionDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.selfEfficacySession(row)
            enqueueIfMissing(
                recordId = row.sessionId,
                entityTable = "self_efficacy_sessions",
                recordType = "SELF_EFFICACY_SESSION",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.startedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Like assessment responses, these rows are queued with a null participant and an empty device
     * id.
     */
    private suspend fun scanSelfEfficacyResponses() {
        database.selfEfficacyResponseDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.selfEfficacyResponse(row)
            enqueueIfMissing(
                recordId = row.responseId,
                entityTable = "self_efficacy_responses",
                recordType = "SELF_EFFICACY_RESPONSE",
                participantId = null,
                deviceId = "",
                deviceCreatedAt = row.savedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * The creation time for a calibration record is its prediction time, and its own recordId
     * becomes the outbox record id.
     */
    private suspend fun scanCalibrationRecords() {
        database.calibrationRecordDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.calibrationRecord(row)
            enqueueIfMissing(
                recordId = row.recordId,
                entityTable = "calibration_records",
                recordType = "CALIBRATION_RECORD",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.predictedAtEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Tutor events are keyed by eventId and timed by their event timestamp.
     */
    private suspend fun scanTutorEvents() {
        database.tutorEventDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.tutorEvent(row)
            enqueueIfMissing(
                recordId = row.eventId,
                entityTable = "tutor_events",
                recordType = "TUTOR_EVENT",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.timestampEpochMillis,
                payload = payload
            )
        }
    }

    /**
     * Coding command events are queued under the record type CODING_EVENT and keyed by eventId.
     */
    private suspend fun scanCodingEvents() {
        database.codingCommandEventDao().listAll().forEach { row ->
            val payload = SyncPayloadBuilder.codingEvent(row)
            enqueueIfMissing(
                recordId = row.eventId,
                entityTable = "coding_command_events",
                recordType = "CODING_EVENT",
                participantId = row.participantId,
                deviceId = row.deviceId,
                deviceCreatedAt = row.timestampEpochMillis,
                payload = payload
            )
        }
    }
}
