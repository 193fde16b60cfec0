/*
 * Turns local database entities into JSON sync records and fingerprints each one. A mapper such as
 * loginEvent builds a flat payload from an entity. envelope then wraps that payload with routing
 * and version fields and a SHA-256 checksum of its canonical text. The object holds no state, so
 * the same payload always yields the same checksum. The checksum reflects the payload only as it
 * was when envelope ran, so later changes to that JSONObject will no longer match it.
 */
package ng.research.physicsai.sync

import java.security.MessageDigest

import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.database.AssessmentAttemptEntity
import ng.research.physicsai.database.AssessmentResponseEntity
import ng.research.physicsai.database.CalibrationRecordEntity
import ng.research.physicsai.database.CodingCommandEventEntity
import ng.research.physicsai.database.InterventionExposureEntity
import ng.research.physicsai.database.LoginEventEntity
import ng.research.physicsai.database.PracticeResponseEntity
import ng.research.physicsai.database.PracticeSessionEntity
import ng.research.physicsai.database.SelfEfficacyResponseEntity
import ng.research.physicsai.database.SelfEfficacySessionEntity
import ng.research.physicsai.database.TutorEventEntity

import org.json.JSONArray
import org.json.JSONObject

object SyncPayloadBuilder {

    /**
     * Returns the exact text that checksum hashes, so a caller can store or compare the same
     * string that was fingerprinted.
     */
    fun canonicalPayloadJson(payload: JSONObject): String = canonicalJson(payload)

    /**
     * Hashes the UTF-8 bytes of the canonical text and renders each of the 32 digest bytes as two
     * lowercase hex digits, giving 64 characters. For a Byte, %02x adds 256 to negative values, so
     * -1 becomes "ff" and not a sign-extended string.
     */
    fun checksum(payload: JSONObject): String {
        // A fresh digest on every call means no hashing state is kept between calls.
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = canonicalJson(payload).toByteArray(Charsets.UTF_8)
        return digest.digest(bytes).joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }
    }

    // Serializes with object keys sorted so the checksum does not depend on insertion order.
    private fun canonicalJson(value: Any?): String {
        // Sorts keys recursively at every nesting level, so {"b":1,"a":{"d":2,"c":3}} becomes
        // {"a":{"c":3,"d":2},"b":1}. Keys sort by plain String order, which is case-sensitive, so
        // "Z" comes before "a". Both Kotlin null and JSONObject.NULL print as null. Numbers and
        // booleans print through toString, so a Double 5.0 gives 5.0 while a Long 5 gives 5;
        // changing a field's numeric type changes the checksum. Array order is kept as is, and any
        // other type is quoted through toString.
        return when (value) {
            null, JSONObject.NULL -> "null"
            is JSONObject -> value.keys()
                .asSequence()
                .toList()
                .sorted()
                .joinToString(prefix = "{", postfix = "}", separator = ",") { key ->
                    "\"${escape(key)}\":${canonicalJson(value.get(key))}"
                }
            is JSONArray -> (0 until value.length()).joinToString(prefix = "[", postfix = "]", separator = ",") { index ->
                canonicalJson(value.get(index))
            }
            is String -> "\"${escape(value)}\""
            is Number, is Boolean -> value.toString()
            else -> "\"${escape(value.toString())}\""
        }
    }

    /**
     * Backslash must be replaced first. Otherwise the backslashes added for quotes and control
     * characters would be doubled again. For example, a"b becomes a\"b, and a literal newline
     * becomes the two characters \n. Only these five characters are escaped; every other character
     * passes through unchanged.
     */
    private fun escape(value: String): String {
        return value
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
    }

    /**
     * Envelope keys are snake_case, while the payload keys built below are camelCase. The checksum
     * is computed from payload at this call, and the same payload object is then put alongside it.
     * org.json's put removes a key when given null, so a null participantId leaves participant_id
     * out of the envelope entirely.
     */
    fun envelope(
        recordId: String,
        participantId: String?,
        deviceId: String,
        recordType: String,
        entityTable: String,
        deviceCreatedAt: Long,
        payload: JSONObject,
        ingestionMethod: String = "AUTO_SYNC"
    ): JSONObject {
        // app_version comes from a literal string, while schema_version is read from AppVersions.
        return JSONObject()
            .put("record_id", recordId)
            .put("participant_id", participantId)
            .put("device_id", deviceId)
            .put("record_type", recordType)
            .put("entity_table", entityTable)
            .put("device_created_at", deviceCreatedAt)
            .put("app_version", "0.20.0-stage20")
            .put("schema_version", AppVersions.SCHEMA_VERSION)
            .put("payload", payload)
            .put("payload_checksum", checksum(payload))
            .put("ingestion_method", ingestionMethod)
    }

    /**
     * This and each mapper below copy every field into a new JSONObject. Under org.json's put, a
     * nullable field that is null, such as failureReason, is left out rather than stored as null.
     * That omission also changes the checksum.
     */
    fun loginEvent(entity: LoginEventEntity): JSONObject = JSONObject()
        .put("eventId", entity.eventId)
        .put("role", entity.role)
        .put("userId", entity.userId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("success", entity.success)
        .put("failureReason", entity.failureReason)
        .put("timestampEpochMillis", entity.timestampEpochMillis)
        .put("appVersionName", entity.appVersionName)

    fun interventionExposure(entity: InterventionExposureEntity): JSONObject = JSONObject()
        .put("eventId", entity.eventId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("eventType", entity.eventType)
        .put("targetId", entity.targetId)
        .put("targetVersion", entity.targetVersion)
        .put("durationMillis", entity.durationMillis)
        .put("timestampEpochMillis", entity.timestampEpochMillis)
        .put("appVersionName", entity.appVersionName)

    /**
     * Sessions and their responses are linked only by sessionId, so practiceResponse must carry
     * the same value for the records to be joined after sync.
     */
    fun practiceSession(entity: PracticeSessionEntity): JSONObject = JSONObject()
        .put("sessionId", entity.sessionId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("lessonId", entity.lessonId)
        .put("assignmentId", entity.assignmentId)
        .put("activityVersion", entity.activityVersion)
        .put("startedAtEpochMillis", entity.startedAtEpochMillis)
        .put("endedAtEpochMillis", entity.endedAtEpochMillis)
        .put("scorePercent", entity.scorePercent)
        .put("status", entity.status)
        .put("lastAutoSavedAtEpochMillis", entity.lastAutoSavedAtEpochMillis)

    /**
     * Same shape as assessmentResponse apart from the question and item key names.
     */
    fun practiceResponse(entity: PracticeResponseEntity): JSONObject = JSONObject()
        .put("responseId", entity.responseId)
        .put("sessionId", entity.sessionId)
        .put("questionId", entity.questionId)
        .put("questionVersion", entity.questionVersion)
        .put("selectedOptionId", entity.selectedOptionId)
        .put("responseText", entity.responseText)
        .put("correct", entity.correct)
        .put("savedAtEpochMillis", entity.savedAtEpochMillis)
        .put("autoSaved", entity.autoSaved)

    /**
     * attemptId links this record to assessmentResponse entries and to
     * calibrationRecord.assessmentAttemptId.
     */
    fun assessmentAttempt(entity: AssessmentAttemptEntity): JSONObject = JSONObject()
        .put("attemptId", entity.attemptId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("instrumentId", entity.instrumentId)
        .put("instrumentVersion", entity.instrumentVersion)
        .put("attemptNumber", entity.attemptNumber)
        .put("startedAtEpochMillis", entity.startedAtEpochMillis)
        .put("endedAtEpochMillis", entity.endedAtEpochMillis)
        .put("scorePercent", entity.scorePercent)
        .put("status", entity.status)
        .put("lastAutoSavedAtEpochMillis", entity.lastAutoSavedAtEpochMillis)

    fun assessmentResponse(entity: AssessmentResponseEntity): JSONObject = JSONObject()
        .put("responseId", entity.responseId)
        .put("attemptId", entity.attemptId)
        .put("itemId", entity.itemId)
        .put("itemVersion", entity.itemVersion)
        .put("selectedOptionId", entity.selectedOptionId)
        .put("responseText", entity.responseText)
        .put("correct", entity.correct)
        .put("savedAtEpochMillis", entity.savedAtEpochMillis)
        .put("autoSaved", entity.autoSaved)

    /**
     * derivedScoreValue is copied as stored; nothing here recomputes it from selfEfficacyResponse
     * rows.
     */
    fun selfEfficacySession(entity: SelfEfficacySessionEntity): JSONObject = JSONObject()
        .put("sessionId", entity.sessionId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("instrumentId", entity.instrumentId)
        .put("instrumentVersion", entity.instrumentVersion)
        .put("startedAtEpochMillis", entity.startedAtEpochMillis)
        .put("endedAtEpochMillis", entity.endedAtEpochMillis)
        .put("derivedScoreValue", entity.derivedScoreValue)
        .put("status", entity.status)
        .put("lastAutoSavedAtEpochMillis", entity.lastAutoSavedAtEpochMillis)

    /**
     * rawValue is copied without any scaling.
     */
    fun selfEfficacyResponse(entity: SelfEfficacyResponseEntity): JSONObject = JSONObject()
        .put("responseId", entity.responseId)
        .put("sessionId", entity.sessionId)
        .put("itemId", entity.itemId)
        .put("selectedOptionId", entity.selectedOptionId)
        .put("rawValue", entity.rawValue)
        .put("savedAtEpochMillis", entity.savedAtEpochMillis)
        .put("autoSaved", entity.autoSaved)

    /**
     * Carries the prediction, the confidence, the actual score and the stored calibration result
     * together, so the receiver gets each input alongside its result.
     */
    fun calibrationRecord(entity: CalibrationRecordEntity): JSONObject = JSONObject()
        .put("recordId", entity.recordId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("assessmentInstrumentId", entity.assessmentInstrumentId)
        .put("assessmentInstrumentVersion", entity.assessmentInstrumentVersion)
        .put("assessmentAttemptId", entity.assessmentAttemptId)
        .put("calibrationMetricId", entity.calibrationMetricId)
        .put("calibrationMetricVersion", entity.calibrationMetricVersion)
        .put("administrationPoint", entity.administrationPoint)
        .put("rawPredictionPercent", entity.rawPredictionPercent)
        .put("rawConfidencePercent", entity.rawConfidencePercent)
        .put("actualScorePercent", entity.actualScorePercent)
        .put("calibrationResultValue", entity.calibrationResultValue)
        .put("status", entity.status)
        .put("predictedAtEpochMillis", entity.predictedAtEpochMillis)
        .put("completedAtEpochMillis", entity.completedAtEpochMillis)

    /**
     * inputSnapshotJson and outputJson are put with whatever type the entity holds. If they are
     * strings, canonicalJson quotes and escapes them as text rather than sorting their keys.
     */
    fun tutorEvent(entity: TutorEventEntity): JSONObject = JSONObject()
        .put("eventId", entity.eventId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("topicId", entity.topicId)
        .put("lessonId", entity.lessonId)
        .put("ruleId", entity.ruleId)
        .put("ruleVersion", entity.ruleVersion)
        .put("contentVersion", entity.contentVersion)
        .put("inputSnapshotJson", entity.inputSnapshotJson)
        .put("outputJson", entity.outputJson)
        .put("timestampEpochMillis", entity.timestampEpochMillis)
        .put("appVersionName", entity.appVersionName)

    /**
     * retryCount and guidanceLevel are copied as stored, and all three command texts (rawCommand,
     * acceptedCommand, outputText) travel in the payload.
     */
    fun codingEvent(entity: CodingCommandEventEntity): JSONObject = JSONObject()
        .put("eventId", entity.eventId)
        .put("participantId", entity.participantId)
        .put("deviceId", entity.deviceId)
        .put("rawCommand", entity.rawCommand)
        .put("commandType", entity.commandType)
        .put("success", entity.success)
        .put("outputText", entity.outputText)
        .put("errorMessage", entity.errorMessage)
        .put("errorType", entity.errorType)
        .put("guidanceLevel", entity.guidanceLevel)
        .put("guidanceContentId", entity.guidanceContentId)
        .put("retryCount", entity.retryCount)
        .put("acceptedCommand", entity.acceptedCommand)
        .put("timestampEpochMillis", entity.timestampEpochMillis)
        .put("appVersionName", entity.appVersionName)
}
