/*
 * Copies one participant's rows from a fixed list of tables into a JSON payload and encrypts it
 * with a passphrase through BackupCrypto, and can later decrypt such a payload and rebuild that
 * participant's data on this device. The list from participantTableSpecs drives both directions,
 * so the table order it gives is also the insert order on restore. A restore checks the
 * participant ID first. It then wipes and reinserts the participant's rows and links a freshly
 * assigned device ID inside one database transaction. After the commit it tries backend
 * registration and always writes a local recovery report.
 */
package ng.research.physicsai.backup

import android.database.Cursor
import android.util.Base64
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.database.DeviceRecoveryReportEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.security.session.SecureSessionStore
import ng.research.physicsai.sync.SyncApiClient
import org.json.JSONArray
import org.json.JSONObject

class StudentDeviceBackupRepository(
    private val database: PhysicsAiDatabase,
    private val sessionStore: SecureSessionStore,
    private val apiClient: SyncApiClient,
) {
    /**
     * The table name is both the JSON key in the payload and the insert target on restore. Each
     * query takes exactly one bound argument, the participant ID.
     */
    private data class BackupTableSpec(
        val table: String,
        val sql: String,
    )

    /**
     * Parents come before their children, such as participants first and sessions or attempts
     * before their responses, because restore inserts in this order. Response tables are reached
     * through a subquery on their parent table. Devices are reached through device_history, so a
     * device linked to this participant more than once is exported once per link.
     */
    private fun participantTableSpecs() = listOf(
        BackupTableSpec("participants", "SELECT * FROM participants WHERE participantId = ?"),
        BackupTableSpec("student_accounts", "SELECT * FROM student_accounts WHERE participantId = ?"),
        BackupTableSpec(
            "devices",
            """
            SELECT d.* FROM devices d
            INNER JOIN device_history dh ON d.deviceId = dh.deviceId
            WHERE dh.participantId = ?
            """.trimIndent(),
        ),
        BackupTableSpec("device_history", "SELECT * FROM device_history WHERE participantId = ?"),
        BackupTableSpec("login_events", "SELECT * FROM login_events WHERE participantId = ?"),
        BackupTableSpec("student_content_availability", "SELECT * FROM student_content_availability WHERE participantId = ?"),
        BackupTableSpec("student_mastery", "SELECT * FROM student_mastery WHERE participantId = ?"),
        BackupTableSpec("tutor_events", "SELECT * FROM tutor_events WHERE participantId = ?"),
        BackupTableSpec("coding_command_events", "SELECT * FROM coding_command_events WHERE participantId = ?"),
        BackupTableSpec("practice_sessions", "SELECT * FROM practice_sessions WHERE participantId = ?"),
        BackupTableSpec(
            "practice_responses",
            """
            SELECT * FROM practice_responses
            WHERE sessionId IN (SELECT sessionId FROM practice_sessions WHERE participantId = ?)
            """.trimIndent(),
        ),
        BackupTableSpec("assessment_attempts", "SELECT * FROM assessment_attempts WHERE participantId = ?"),
        BackupTableSpec(
            "assessment_responses",
            """
            SELECT * FROM assessment_responses
            WHERE attemptId IN (SELECT attemptId FROM assessment_attempts WHERE participantId = ?)
            """.trimIndent(),
        ),
        BackupTableSpec("self_efficacy_sessions", "SELECT * FROM self_efficacy_sessions WHERE participantId = ?"),
        BackupTableSpec(
            "self_efficacy_responses",
            """
            SELECT * FROM self_efficacy_responses
            WHERE sessionId IN (SELECT sessionId FROM self_efficacy_sessions WHERE participantId = ?)
            """.trimIndent(),
        ),
        BackupTableSpec("calibration_records", "SELECT * FROM calibration_records WHERE participantId = ?"),
        BackupTableSpec("intervention_exposure_events", "SELECT * FROM intervention_exposure_events WHERE participantId = ?"),
        BackupTableSpec("sync_outbox", "SELECT * FROM sync_outbox WHERE participantId = ?"),
    )

    /**
     * Reads every spec on the IO dispatcher and builds one JSON object keyed by table name. It
     * returns the encrypted text together with a row total and the identifiers.
     */
    suspend fun exportEncryptedBackup(
        participantId: String,
        deviceId: String,
        passphrase: CharArray,
    ): StudentBackupExport = withContext(Dispatchers.IO) {
        val db = database.openHelper.writableDatabase
        val backupId = "BK-${UUID.randomUUID()}"
        val tables = JSONObject()
        var recordCount = 0
        // recordCount sums the rows across all tables. For example, one participant row plus three
        // login events gives 4.
        for (spec in participantTableSpecs()) {
            val rows = queryRows(db, spec.sql, arrayOf(participantId))
            tables.put(spec.table, rows)
            recordCount += rows.length()
        }
        val payload = JSONObject()
            .put("backupId", backupId)
            .put("backupType", "STUDENT_DEVICE")
            .put("studyId", "STUDY-PHYSICS-AI")
            .put("schemaVersion", AppVersions.SCHEMA_VERSION)
            .put("appVersionName", "0.20.0-stage20")
            .put("sourceDeviceId", deviceId)
            .put("participantId", participantId)
            .put("exportedAtEpochMillis", System.currentTimeMillis())
            .put("tables", tables)
        val encrypted = BackupCrypto.encrypt(payload.toString(), passphrase)
        StudentBackupExport(
            backupId = backupId,
            participantId = participantId,
            sourceDeviceId = deviceId,
            recordCount = recordCount,
            encryptedBody = encrypted,
        )
    }

    /**
     * Decryption, parsing and the participant check all happen before any database write, so a
     * wrong passphrase, malformed JSON or a mismatch throws and leaves the data untouched.
     */
    suspend fun restoreEncryptedBackup(
        encryptedBody: String,
        expectedParticipantId: String,
        passphrase: CharArray,
    ): StudentRestoreResult = withContext(Dispatchers.IO) {
        val plaintext = BackupCrypto.decrypt(encryptedBody, passphrase)
        val payload = JSONObject(plaintext)
        val payloadParticipantId = payload.getString("participantId")
        // Only the expected ID is trimmed, so "P01 " matches a payload "P01", but a payload value
        // carrying spaces never matches.
        check(payloadParticipantId == expectedParticipantId.trim()) { "Participant ID mismatch" }
        val backupId = payload.getString("backupId")
        val previousDeviceId = payload.optString("sourceDeviceId", "")
        // The new device ID is obtained before the transaction begins.
        val newDeviceId = sessionStore.assignNewDeviceId()

        val db = database.openHelper.writableDatabase
        // If any delete or insert throws, setTransactionSuccessful is skipped and endTransaction
        // rolls everything back, including the clear.
        db.beginTransaction()
        var recordsRestored = 0
        try {
            clearParticipantScopedData(db, payloadParticipantId)
            val tables = payload.getJSONObject("tables")
            for (spec in participantTableSpecs()) {
                // Tables missing from the payload are skipped rather than failing the restore, and
                // their rows stay deleted.
                if (tables.has(spec.table)) {
                    val rows = tables.getJSONArray(spec.table)
                    recordsRestored += insertRows(db, spec.table, rows)
                }
            }
            registerReplacementDevice(db, payloadParticipantId, newDeviceId)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        // This runs after the commit and outside the transaction. A backend failure yields false
        // and never undoes the local restore.
        val backendRegistered = registerReplacementOnBackend(payloadParticipantId, newDeviceId)
        // The report is written with its flag set to true whatever the backend result, which is
        // reported separately in the returned value.
        database.deviceRecoveryDao().insert(
            DeviceRecoveryReportEntity(
                UUID.randomUUID().toString(),
                backupId,
                payloadParticipantId,
                previousDeviceId,
                newDeviceId,
                recordsRestored,
                true,
                "DEVICE_RECOVERY",
                System.currentTimeMillis(),
            ),
        )
        StudentRestoreResult(
            backupId = backupId,
            participantId = payloadParticipantId,
            participantIdValidated = true,
            previousDeviceId = previousDeviceId,
            newDeviceId = newDeviceId,
            recordsRestored = recordsRestored,
            backendDeviceRegistered = backendRegistered,
        )
    }

    /**
     * Decrypts and reads only the participant ID, with no database access. It throws on the same
     * bad input as restore.
     */
    suspend fun peekParticipantId(encryptedBody: String, passphrase: CharArray): String = withContext(Dispatchers.IO) {
        val plaintext = BackupCrypto.decrypt(encryptedBody, passphrase)
        JSONObject(plaintext).getString("participantId")
    }

    private suspend fun registerReplacementOnBackend(participantId: String, newDeviceId: String): Boolean {
        // Any exception from the health check, the registration or storing the token becomes
        // false. A failed health check returns false before registration is attempted.
        return runCatching {
            if (!apiClient.healthCheck()) return false
            val response = apiClient.registerDevice(newDeviceId, participantId)
            sessionStore.writeDeviceSyncToken(response.deviceToken)
            true
        }.getOrDefault(false)
    }

    /**
     * Must run inside the restore transaction so the new device is linked only if the restored
     * data commits.
     */
    private fun registerReplacementDevice(db: SupportSQLiteDatabase, participantId: String, newDeviceId: String) {
        val now = System.currentTimeMillis()
        // OR REPLACE resets both timestamps if this device ID already has a row.
        db.execSQL(
            """
            INSERT OR REPLACE INTO devices(deviceId, firstSeenEpochMillis, lastSeenEpochMillis, appVersionName)
            VALUES (?, ?, ?, ?)
            """.trimIndent(),
            arrayOf(newDeviceId, now, now, "0.20.0-stage20"),
        )
        // The id is a new random UUID, so OR IGNORE only takes effect on some other uniqueness
        // conflict in device_history.
        db.execSQL(
            """
            INSERT OR IGNORE INTO device_history(id, participantId, deviceId, linkedAtEpochMillis)
            VALUES (?, ?, ?, ?)
            """.trimIndent(),
            arrayOf(UUID.randomUUID().toString(), participantId, newDeviceId, now),
        )
    }

    /**
     * Deletes children before parents. The response deletes must run while the parent sessions and
     * attempts still exist, because their subqueries find rows through those parents.
     */
    private fun clearParticipantScopedData(db: SupportSQLiteDatabase, participantId: String) {
        val args = arrayOf(participantId)
        db.execSQL(
            "DELETE FROM practice_responses WHERE sessionId IN (SELECT sessionId FROM practice_sessions WHERE participantId = ?)",
            args,
        )
        db.execSQL(
            "DELETE FROM assessment_responses WHERE attemptId IN (SELECT attemptId FROM assessment_attempts WHERE participantId = ?)",
            args,
        )
        db.execSQL(
            "DELETE FROM self_efficacy_responses WHERE sessionId IN (SELECT sessionId FROM self_efficacy_sessions WHERE participantId = ?)",
            args,
        )
        // The device IDs are collected now because device_history is the only link to them and is
        // deleted below.
        val deviceIds = mutableListOf<String>()
        db.query("SELECT deviceId FROM device_history WHERE participantId = ?", args).use { cursor ->
            while (cursor.moveToNext()) {
                deviceIds.add(cursor.getString(0))
            }
        }
        val tablesInOrder = listOf(
            "sync_outbox",
            "intervention_exposure_events",
            "calibration_records",
            "self_efficacy_sessions",
            "assessment_attempts",
            "practice_sessions",
            "coding_command_events",
            "tutor_events",
            "student_mastery",
            "student_content_availability",
            "login_events",
            "device_history",
            "student_accounts",
            "participants",
        )
        for (table in tablesInOrder) {
            db.execSQL("DELETE FROM $table WHERE participantId = ?", args)
        }
        // Removes every device the participant was linked to, even if other participants also link
        // to it.
        for (deviceId in deviceIds) {
            db.execSQL("DELETE FROM devices WHERE deviceId = ?", arrayOf(deviceId))
        }
    }

    private fun queryRows(
        db: SupportSQLiteDatabase,
        sql: String,
        args: Array<String>,
    ): JSONArray {
        val rows = JSONArray()
        db.query(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                rows.put(cursorRowToJson(cursor))
            }
        }
        return rows
    }

    /**
     * Maps each column by its runtime SQLite type so numbers stay numbers in the JSON. Blobs
     * become Base64 text and are bound back as that text on restore.
     */
    private fun cursorRowToJson(cursor: Cursor): JSONObject {
        val row = JSONObject()
        for (i in 0 until cursor.columnCount) {
            when (cursor.getType(i)) {
                Cursor.FIELD_TYPE_NULL -> row.put(cursor.getColumnName(i), JSONObject.NULL)
                Cursor.FIELD_TYPE_INTEGER -> row.put(cursor.getColumnName(i), cursor.getLong(i))
                Cursor.FIELD_TYPE_FLOAT -> row.put(cursor.getColumnName(i), cursor.getDouble(i))
                Cursor.FIELD_TYPE_STRING -> row.put(cursor.getColumnName(i), cursor.getString(i))
                Cursor.FIELD_TYPE_BLOB -> row.put(
                    cursor.getColumnName(i),
                    Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP),
                )
                else -> row.put(cursor.getColumnName(i), cursor.getString(i))
            }
        }
        return row
    }

    /**
     * Returns the number of rows it attempted, not the number actually stored. Rows dropped by
     * INSERT OR IGNORE, for example on a duplicate key, are still counted.
     */
    private fun insertRows(
        db: SupportSQLiteDatabase,
        table: String,
        rows: JSONArray,
    ): Int {
        var inserted = 0
        for (i in 0 until rows.length()) {
            val row = rows.getJSONObject(i)
            // Sorting fixes one column order, so the quoted names, the placeholders and the bound
            // values line up position by position.
            val cols = row.keys().asSequence().toList().sorted()
            // A row with no keys is skipped and not counted.
            if (cols.isEmpty()) continue
            val placeholders = cols.joinToString(",") { "?" }
            // Column names come from the backup file, so they are quoted as identifiers.
            val colList = cols.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" }
            // JSON null binds as SQL NULL and booleans as 1 or 0. Numbers and strings are bound as
            // parsed.
            val values = cols.map { col -> row.get(col).jsonBindingValue() }.toTypedArray()
            db.execSQL(
                "INSERT OR IGNORE INTO $table ($colList) VALUES ($placeholders)",
                values,
            )
            inserted++
        }
        return inserted
    }

    /**
     * JSON parsing gives JSONObject.NULL for null fields, which must become a real null to bind as
     * SQL NULL.
     */
    private fun Any?.jsonBindingValue(): Any? = when (this) {
        null, JSONObject.NULL -> null
        is Boolean -> if (this) 1 else 0
        else -> this
    }
}
