/*
 * Runs one upload pass of queued outbox records to the sync backend and reports counts for it.
 * performSync checks for a participant and a healthy backend and gets a device token through
 * ensureDeviceRegistered. It then enqueues records, pulls a batch, marks it syncing, and wraps
 * each payload in a record envelope with its checksum. After submitting, it feeds every returned
 * outcome back to the outbox and tallies it. status and researcherHealth only delegate.
 */
package ng.research.physicsai.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.security.session.SecureSessionStore
import org.json.JSONArray
import org.json.JSONObject

class SyncRepository(
    private val outboxRepository: SyncOutboxRepository,
    private val apiClient: SyncApiClient,
    private val sessionStore: SecureSessionStore,
    private val auditRepository: ResearcherAuditRepository,
) {
    /**
     * A stored device token is reused when present, so the backend register call runs only when
     * the session store holds none; a new token is saved before it is returned.
     */
    suspend fun ensureDeviceRegistered(deviceId: String, participantId: String): String = withContext(Dispatchers.IO) {
        sessionStore.readDeviceSyncToken()?.let { return@withContext it }
        val response = apiClient.registerDevice(deviceId, participantId)
        sessionStore.writeDeviceSyncToken(response.deviceToken)
        response.deviceToken
    }

    suspend fun performSync(deviceId: String, participantId: String?, batchSize: Int = 50): SyncRunResult = withContext(Dispatchers.IO) {
        // A blank or missing participant, a failed health check and an empty batch all return an
        // all-zero result, with no submit call and no audit entry.
        if (participantId.isNullOrBlank()) {
            return@withContext SyncRunResult(0, 0, 0, 0, 0)
        }
        if (!apiClient.healthCheck()) {
            return@withContext SyncRunResult(0, 0, 0, 0, 0)
        }
        val token = ensureDeviceRegistered(deviceId, participantId)
        outboxRepository.scanAndEnqueue(deviceId)
        val batch = outboxRepository.nextBatch(batchSize)
        if (batch.isEmpty()) {
            return@withContext SyncRunResult(0, 0, 0, 0, 0)
        }
        // Items are marked syncing before the network submit; if submitBatch throws, the exception
        // leaves this method and no outcomes are applied.
        outboxRepository.markSyncing(batch)
        val records = JSONArray()
        batch.forEach { item ->
            val payload = JSONObject(item.payloadJson)
            records.put(
                JSONObject()
                    .put("record_id", item.recordId)
                    .put("participant_id", item.participantId)
                    .put("device_id", deviceId)
                    .put("record_type", item.recordType)
                    .put("entity_table", item.entityTable)
                    .put("device_created_at", item.createdAtEpochMillis)
                    .put("app_version", "0.20.0-stage20")
                    .put("schema_version", AppVersions.SCHEMA_VERSION)
                    .put("payload", payload)
                    .put("payload_checksum", SyncPayloadBuilder.checksum(payload))
                    .put("ingestion_method", "AUTO_SYNC")
            )
        }
        val response = apiClient.submitBatch(token, records)
        var accepted = 0
        var already = 0
        var failed = 0
        var conflicts = 0
        response.outcomes.forEach { outcome ->
            outboxRepository.applyOutcome(outcome.recordId, outcome.status, outcome.message, deviceId)
            // Any unknown status counts as failed. For example, outcomes ACCEPTED, CONFLICT and a
            // third with another status give accepted 1, conflicts 1 and failed 1, and the audit
            // below logs SYNC_FAILED.
            when (outcome.status) {
                "ACCEPTED" -> accepted++
                "ALREADY_RECEIVED" -> already++
                "CONFLICT" -> conflicts++
                else -> failed++
            }
        }
        // attempted is the batch size, not the number of outcomes, so the four counters need not
        // add up to it.
        val result = SyncRunResult(batch.size, accepted, already, failed, conflicts)
        if (result.attempted > 0) {
            // Conflicts alone do not mark the run as failed; only a failed count above zero
            // switches the audit action to SYNC_FAILED.
            val audit = if (result.failed > 0) "SYNC_FAILED" else "SYNC_COMPLETED"
            auditRepository.log(audit, "attempted=${result.attempted} accepted=${result.accepted} already=${result.alreadyReceived} failed=${result.failed} conflicts=${result.conflicts}", deviceId)
        }
        result
    }

    suspend fun status(): SyncStatusSummary = outboxRepository.status()

    suspend fun researcherHealth(researcherToken: String): ResearcherSyncHealth =
        apiClient.researcherSyncHealth(researcherToken)
}
