/*
 * Moves sync records between devices as passphrase-encrypted JSON packages. Export first asks the
 * outbox repository to enqueue the device's records. It then pages through the outbox table,
 * merges each entry's payload with its metadata, wraps the records with package identifiers and
 * encrypts the result with BackupCrypto. Both import paths decrypt a package and rebuild every
 * record into the snake_case batch shape the server expects. They submit the batch with either a
 * device token or a researcher token, then pass each per-record outcome back to the outbox
 * repository and store a merge report of the counts.
 */
package ng.research.physicsai.importpkg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.backup.BackupCrypto
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.SyncMergeReportEntity
import ng.research.physicsai.sync.SyncApiClient
import ng.research.physicsai.sync.SyncBatchResponse
import ng.research.physicsai.sync.SyncOutboxRepository
import ng.research.physicsai.sync.SyncPayloadBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class EncryptedSyncPackageRepository(
    private val database: PhysicsAiDatabase,
    private val outboxRepository: SyncOutboxRepository,
    private val apiClient: SyncApiClient,
) {
    suspend fun exportEncryptedPackage(deviceId: String, passphrase: CharArray): EncryptedPackageExport {
        return withContext(Dispatchers.IO) {
            // Ensure all records are in the outbox
            outboxRepository.scanAndEnqueue(deviceId)

            val recordsArray = JSONArray()
            val pageSize = 50
            var pageOffset = 0
            // The total is read once before paging and bounds the loop, so with 120 entries and a
            // page size of 50 the loop reads offsets 0, 50 and 100.
            val total = database.syncOutboxDao().countAll()
            while (pageOffset < total) {
                val page = database.syncOutboxDao().listPage(pageSize, pageOffset)
                // Each outbox payload is parsed, and the entry's metadata is written into that
                // same object, replacing any payload keys with the same names. Import later reads
                // these keys back by the same camelCase names.
                page.forEach { entry ->
                    recordsArray.put(JSONObject(entry.payloadJson).apply {
                        put("recordId", entry.recordId)
                        put("entityTable", entry.entityTable)
                        put("recordType", entry.recordType)
                        put("participantId", entry.participantId)
                        put("deviceId", entry.deviceId)
                        put("deviceCreatedAt", entry.createdAtEpochMillis)
                    })
                }
                pageOffset += pageSize
            }

            val packageId = "EXP-${UUID.randomUUID()}"
            val packageJson = JSONObject().apply {
                put("packageId", packageId)
                put("studyId", "STUDY-PHYSICS-AI")
                put("sourceDeviceId", deviceId)
                put("schemaVersion", AppVersions.SCHEMA_VERSION)
                put("records", recordsArray)
            }

            val encrypted = BackupCrypto.encrypt(packageJson.toString(), passphrase)
            // The record count returned is the outbox count taken before paging, not the length of
            // the records array.
            EncryptedPackageExport(packageId, encrypted, total)
        }
    }

    suspend fun importEncryptedPackage(
        encryptedBody: String,
        passphrase: CharArray,
        deviceToken: String,
        sourceDeviceId: String,
    ): ImportMergeResult {
        return withContext(Dispatchers.IO) {
            val decrypted = BackupCrypto.decrypt(encryptedBody, passphrase)
            val packageJson = JSONObject(decrypted)
            val packageId = packageJson.getString("packageId")
            val recordsArray = packageJson.getJSONArray("records")

            val participantIds = linkedSetOf<String>()
            // buildImportBatch fills participantIds as a side effect while it converts records.
            val batch = buildImportBatch(recordsArray, participantIds, sourceDeviceId)

            // The batch is empty only when the package holds no records. In that case the result
            // has all-zero counts, and no server call or merge report is made.
            if (batch.length() == 0) {
                return@withContext emptyImportResult(packageId, participantIds)
            }

            val response = apiClient.submitBatch(deviceToken, batch)
            // recordsExamined is the package's record count, which can differ from the number of
            // outcomes the server returns.
            applyBatchOutcomes(response, packageId, recordsArray.length(), participantIds, sourceDeviceId)
        }
    }

    suspend fun importEncryptedPackageAsResearcher(
        encryptedBody: String,
        passphrase: CharArray,
        researcherToken: String,
        sourceDeviceId: String,
    ): ImportMergeResult {
        return withContext(Dispatchers.IO) {
            val decrypted = BackupCrypto.decrypt(encryptedBody, passphrase)
            val packageJson = JSONObject(decrypted)
            val packageId = packageJson.getString("packageId")
            val recordsArray = packageJson.getJSONArray("records")

            val participantIds = linkedSetOf<String>()
            val batch = buildImportBatch(recordsArray, participantIds, sourceDeviceId)

            if (batch.length() == 0) {
                return@withContext emptyImportResult(packageId, participantIds)
            }

            // Follows the same path as the device import, except that the batch goes to the
            // researcher submission endpoint with the researcher token.
            val response = apiClient.submitResearcherBatch(researcherToken, batch)
            applyBatchOutcomes(response, packageId, recordsArray.length(), participantIds, sourceDeviceId)
        }
    }

    private suspend fun applyBatchOutcomes(
        response: SyncBatchResponse,
        packageId: String,
        recordsExamined: Int,
        participantIds: Set<String>,
        sourceDeviceId: String,
    ): ImportMergeResult {
        var accepted = 0
        var already = 0
        var conflicts = 0
        var rejected = 0

        // Any status other than the three named ones counts as rejected. For example, outcomes
        // ACCEPTED, CONFLICT and FAILED give counts of 1 accepted, 1 conflict and 1 rejected.
        response.outcomes.forEach { outcome ->
            when (outcome.status) {
                "ACCEPTED" -> accepted += 1
                "ALREADY_RECEIVED" -> already += 1
                "CONFLICT" -> conflicts += 1
                else -> rejected += 1
            }
            // Every outcome is passed on with the importing call's sourceDeviceId, whatever its
            // status.
            outboxRepository.applyOutcome(outcome.recordId, outcome.status, outcome.message, sourceDeviceId)
        }

        val result = ImportMergeResult(
            packageId = packageId,
            recordsExamined = recordsExamined,
            newRecords = accepted,
            alreadyKnown = already,
            conflicts = conflicts,
            rejected = rejected,
            participantIds = participantIds.toList(),
        )
        // The report stores participant ids joined by commas, in the first-seen order kept by the
        // linked set.
        database.syncMergeReportDao().insert(
            SyncMergeReportEntity(
                reportId = UUID.randomUUID().toString(),
                packageId = packageId,
                recordsExamined = result.recordsExamined,
                newRecords = result.newRecords,
                alreadyKnown = result.alreadyKnown,
                conflicts = result.conflicts,
                rejected = result.rejected,
                participantIdsCsv = result.participantIds.joinToString(","),
                createdAtEpochMillis = System.currentTimeMillis(),
            )
        )
        return result
    }

    private fun emptyImportResult(packageId: String, participantIds: Set<String>): ImportMergeResult {
        // participantIds is passed through even though no records produced a batch, so callers get
        // the same shape as a submitted import.
        return ImportMergeResult(
            packageId = packageId,
            recordsExamined = 0,
            newRecords = 0,
            alreadyKnown = 0,
            conflicts = 0,
            rejected = 0,
            participantIds = participantIds.toList(),
        )
    }

    private fun buildImportBatch(
        recordsArray: JSONArray,
        participantIds: MutableSet<String>,
        sourceDeviceId: String,
    ): JSONArray {
        val batch = JSONArray()
        for (index in 0 until recordsArray.length()) {
            val rec = recordsArray.getJSONObject(index)
            val recordId = rec.getString("recordId")
            // A missing key yields an empty string from optString, so blank or absent participant
            // ids become null in the batch. Non-blank ids are added to the set, which drops
            // duplicates.
            val partId = rec.optString("participantId").takeIf { it.isNotBlank() }?.also(participantIds::add)
            batch.put(
                JSONObject().apply {
                    put("record_id", recordId)
                    put("participant_id", partId)
                    // Fields missing from the record fall back to defaults: the importing
                    // sourceDeviceId, the MANUAL_PACKAGE record type and the manual_package table.
                    put("device_id", rec.optString("deviceId", sourceDeviceId))
                    put("record_type", rec.optString("recordType", "MANUAL_PACKAGE"))
                    put("entity_table", rec.optString("entityTable", "manual_package"))
                    // A record without deviceCreatedAt is stamped with the import time rather than
                    // being rejected.
                    put("device_created_at", rec.optLong("deviceCreatedAt", System.currentTimeMillis()))
                    put("app_version", "0.20.0-stage20")
                    put("schema_version", AppVersions.SCHEMA_VERSION)
                    // The whole record, including the metadata keys added at export, is sent as
                    // the payload and checksummed by SyncPayloadBuilder.
                    put("payload", rec)
                    put("payload_checksum", SyncPayloadBuilder.checksum(rec))
                    put("ingestion_method", "MANUAL_PACKAGE")
                }
            )
        }
        return batch
    }
}
