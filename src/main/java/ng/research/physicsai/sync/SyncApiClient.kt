/*
 * Wraps the sync server's HTTP JSON endpoints: device registration and record batches for
 * participants, plus researcher tools for health counts, device replacement and master backup
 * export and restore. Each public call switches to the IO dispatcher, builds a JSONObject body and
 * sends it through postJson or getJson. Both of those end in readResponse, which throws on a
 * non-2xx status and otherwise parses the body for the caller to map into a result type. Missing
 * or mistyped required fields throw from getString or getInt. Only healthCheck turns failures into
 * a plain false.
 */
package ng.research.physicsai.sync

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.research.physicsai.core.AppVersions
import org.json.JSONArray
import org.json.JSONObject

class SyncApiClient(private val baseUrl: String) {
    /**
     * Sends no Authorization header (token is null); the device token it returns is the one
     * submitBatch later expects.
     */
    suspend fun registerDevice(deviceId: String, participantId: String): DeviceRegistration = withContext(Dispatchers.IO) {
        val body = JSONObject()
            .put("device_id", deviceId)
            .put("participant_id", participantId)
            .put("app_version", "0.20.0-stage20")
            .put("schema_version", AppVersions.SCHEMA_VERSION)
        val response = postJson("$baseUrl/api/v1/sync/register-device", body, token = null)
        DeviceRegistration(
            deviceToken = response.getString("device_token"),
            participantId = response.getString("participant_id"),
            deviceId = response.getString("device_id")
        )
    }

    suspend fun submitBatch(deviceToken: String, records: JSONArray): SyncBatchResponse = withContext(Dispatchers.IO) {
        val body = JSONObject()
            .put("protocol_version", AppVersions.SYNC_PROTOCOL_VERSION)
            .put("records", records)
        // Authenticated with the device token. submitResearcherBatch posts the same body shape to
        // a different endpoint with a researcher token and parses outcomes the same way.
        val response = postJson("$baseUrl/api/v1/sync/batch", body, token = deviceToken)
        val outcomes = mutableListOf<SyncBatchOutcome>()
        val arr = response.getJSONArray("outcomes")
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            // record_id and status are required, so one malformed outcome aborts the whole parse
            // with an exception; message becomes null when it is absent, JSON null or blank.
            outcomes.add(
                SyncBatchOutcome(
                    recordId = item.getString("record_id"),
                    status = item.getString("status"),
                    message = item.textOrNull("message")
                )
            )
        }
        SyncBatchResponse(outcomes)
    }

    suspend fun researcherSyncHealth(researcherToken: String): ResearcherSyncHealth = withContext(Dispatchers.IO) {
        val response = getJson("$baseUrl/api/v1/researcher/sync-health", researcherToken)
        // All six counts are read with getInt, so a missing count throws instead of defaulting to
        // zero.
        ResearcherSyncHealth(
            participants = response.getInt("participants"),
            activeDevices = response.getInt("active_devices"),
            masterRecords = response.getInt("master_records"),
            conflicts = response.getInt("conflicts"),
            rejected = response.getInt("rejected"),
            syncedToday = response.getInt("synced_today")
        )
    }

    suspend fun authorizeDeviceReplacement(
        researcherToken: String,
        participantId: String,
        newDeviceId: String
    ): String = withContext(Dispatchers.IO) {
        val body = JSONObject()
            .put("participant_id", participantId)
            .put("new_device_id", newDeviceId)
        val response = postJson("$baseUrl/api/v1/researcher/devices/authorize-replacement", body, researcherToken)
        // The server's status string is returned as it arrives, without being checked here.
        response.getString("status")
    }

    suspend fun exportMasterBackup(researcherToken: String): MasterBackupResponse = withContext(Dispatchers.IO) {
        val response = getJson("$baseUrl/api/v1/researcher/master-backup", researcherToken)
        // payloadJson is the whole response serialised again, so it can be handed back to
        // restoreMasterBackup unchanged. backupId and the checksum are copies of two of its
        // fields.
        MasterBackupResponse(
            backupId = response.getString("backup_id"),
            dbChecksumSha256 = response.getString("db_checksum_sha256"),
            payloadJson = response.toString()
        )
    }

    suspend fun restoreMasterBackup(
        researcherToken: String,
        payloadJson: String
    ): MasterRestoreResponse = withContext(Dispatchers.IO) {
        // Invalid JSON text throws here, before any request is made.
        val body = JSONObject(payloadJson)
        val response = postJson("$baseUrl/api/v1/researcher/master-restore", body, researcherToken)
        MasterRestoreResponse(
            backupId = response.getString("backup_id"),
            masterRecords = response.getInt("master_records"),
            previousChecksum = response.textOrNull("previous_checksum")
        )
    }

    suspend fun submitResearcherBatch(
        researcherToken: String,
        records: JSONArray
    ): SyncBatchResponse = withContext(Dispatchers.IO) {
        val body = JSONObject()
            .put("protocol_version", AppVersions.SYNC_PROTOCOL_VERSION)
            .put("records", records)
        val response = postJson("$baseUrl/api/v1/researcher/ingest-batch", body, researcherToken)
        val outcomes = mutableListOf<SyncBatchOutcome>()
        val arr = response.getJSONArray("outcomes")
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            outcomes.add(
                SyncBatchOutcome(
                    recordId = item.getString("record_id"),
                    status = item.getString("status"),
                    message = item.textOrNull("message")
                )
            )
        }
        SyncBatchResponse(outcomes)
    }

    suspend fun healthCheck(): Boolean = withContext(Dispatchers.IO) {
        // Any exception, including a 5000 ms connect or read timeout, becomes false instead of
        // propagating.
        runCatching {
            val conn = URL("$baseUrl/health").openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            // The body is read and thrown away. For an error status, getInputStream throws, so
            // that case also ends up as false through runCatching.
            conn.inputStream.use { BufferedReader(InputStreamReader(it)).readText() }
            conn.responseCode == 200
        }.getOrElse { false }
    }

    private fun postJson(url: String, body: JSONObject, token: String?): JSONObject {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Needed so that outputStream can be written; without it the write in the next step
            // fails.
            doOutput = true
            connectTimeout = 15000
            readTimeout = 30000
            setRequestProperty("Content-Type", "application/json")
            if (token != null) setRequestProperty("Authorization", "Bearer $token")
        }
        // The body is written and the writer closed before readResponse asks for responseCode,
        // which then waits for the server's reply.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        return readResponse(conn)
    }

    private fun getJson(url: String, token: String): JSONObject {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 10000
            readTimeout = 20000
            setRequestProperty("Authorization", "Bearer $token")
        }
        return readResponse(conn)
    }

    /** Null for a missing, JSON null or blank field; optString alone would give "null" for a JSON null. */
    private fun JSONObject.textOrNull(name: String): String? = if (isNull(name)) null else optString(name).ifBlank { null }

    // Reads the body (error stream for non-2xx) and throws with it when the status is not 2xx.
    private fun readResponse(conn: HttpURLConnection): JSONObject {
        val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
        // When no error stream exists, the text is empty, so a failure reads, for example, "HTTP
        // 500: " with nothing after it.
        val text = stream?.use { BufferedReader(InputStreamReader(it)).readText() }.orEmpty()
        if (conn.responseCode !in 200..299) {
            error("HTTP ${conn.responseCode}: $text")
        }
        // A 2xx reply whose body is empty or is not a JSON object, such as a 204 with no content,
        // throws JSONException here.
        return JSONObject(text)
    }
}
