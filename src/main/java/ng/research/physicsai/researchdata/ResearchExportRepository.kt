/*
 * Reports how much research data the local database holds, and writes a package manifest that
 * describes it. summary totals the per-table counts from the research export DAO on the IO
 * dispatcher. createStructuredJsonExport builds on that summary and adds the fixed data
 * dictionary. It hashes the resulting JSON with SHA-256 and records the package as a row, then
 * returns the JSON text with a CSV form of the dictionary.
 */
package ng.research.physicsai.researchdata

import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.ResearchExportPackageEntity
import org.json.JSONArray
import org.json.JSONObject

class ResearchExportRepository(
    private val database: PhysicsAiDatabase
) {
    /**
     * Raw observations are the sum of seven event and response tables, while derived records count
     * only calibration records. Participants and export packages fall in neither total.
     * latestExportId and latestChecksum are null when the DAO returns no latest package.
     */
    suspend fun summary(): ResearchDataSummary = withContext(Dispatchers.IO) {
        val dao = database.researchExportDao()
        // Example: 3 login, 40 practice, 20 assessment, 10 self-efficacy, 5 exposure, 0 coding and
        // 2 tutor rows give raw = 80.
        val raw =
            dao.loginEventCount() +
            dao.practiceResponseCount() +
            dao.assessmentResponseCount() +
            dao.selfEfficacyResponseCount() +
            dao.interventionExposureCount() +
            dao.codingEventCount() +
            dao.tutorEventCount()
        val derived = dao.calibrationRecordCount()
        val last = dao.latestPackage()
        ResearchDataSummary(
            participantCount = dao.participantCount(),
            rawObservationCount = raw,
            derivedRecordCount = derived,
            exportPackageCount = dao.exportPackageCount(),
            latestExportId = last?.exportPackageId,
            latestChecksum = last?.checksumSha256
        )
    }

    /**
     * Both the CSV export and the manifest's dataDictionary array use this one list, so changing
     * an entry changes both outputs and the manifest checksum.
     */
    fun dataDictionary(): List<DataDictionaryEntry> = listOf(
        DataDictionaryEntry(
            "participant_id", "Participant ID", "String", "Identifier",
            "participants", "RAW", "", "Non-empty UUID/string", "", "All", "1"
        ),
        DataDictionaryEntry(
            "login_success", "Login success", "Boolean", "Nominal",
            "login_events", "RAW", "", "true/false", "", "All", "1"
        ),
        DataDictionaryEntry(
            "practice_response", "Practice response", "String", "Nominal",
            "practice_responses", "RAW", "", "Selected option or typed answer", "", "Intervention", "1"
        ),
        DataDictionaryEntry(
            "assessment_score_percent", "Assessment score percent", "Integer", "Ratio",
            "assessment_attempts", "DERIVED", "Approved assessment scoring rule", "0-100",
            "percent", "Pre/Post/Retention", "1"
        ),
        DataDictionaryEntry(
            "self_efficacy_raw_value", "Self-efficacy raw response", "Integer", "Ordinal",
            "self_efficacy_responses", "RAW", "", "Researcher-defined option value", "",
            "Pre/Post/Retention", "1"
        ),
        DataDictionaryEntry(
            "calibration_result", "Calibration result", "Integer", "Ratio",
            "calibration_records", "DERIVED", "Published calibration metric", "0-100",
            "percent points", "Assessment", "1"
        ),
        DataDictionaryEntry(
            "intervention_exposure_type", "Intervention exposure type", "String", "Nominal",
            "intervention_exposure_events", "RAW", "", "Published event enum", "",
            "Intervention", "1"
        )
    )

    /**
     * Rows are matched to this header by position only, so its column order must match toCsvRow.
     */
    fun exportDataDictionaryCsv(): String {
        val header = listOf(
            "variable_name", "label", "data_type", "measurement_level", "source",
            "raw_or_derived", "calculation_method", "valid_range", "unit",
            "administration_point", "version"
        )
        // The header comes first, then one line per entry, joined by "\n" with no trailing
        // newline. Every value is quoted, including empty ones, so He said "hi" becomes "He said
        // ""hi""" and an empty field becomes "".
        return (listOf(header) + dataDictionary().map { it.toCsvRow() })
            .joinToString("\n") { row -> row.joinToString(",") { value -> value.csvEscape() } }
    }

    suspend fun createStructuredJsonExport(
        sourceDeviceId: String
    ): ResearchExportResult = withContext(Dispatchers.IO) {
        // The counts are read before the package row is inserted below, and nothing in the
        // manifest depends on the export package count.
        val current = summary()
        val packageId = UUID.randomUUID().toString()
        // The participant count is left out of recordCount, so 80 raw plus 12 derived gives 92
        // even with 15 participants.
        val recordCount = current.rawObservationCount + current.derivedRecordCount
        val manifest = JSONObject()
            .put("exportPackageId", packageId)
            .put("studyId", "STUDY-PHYSICS-AI")
            .put("sourceDeviceId", sourceDeviceId)
            .put("appVersionName", "0.20.0-stage20")
            .put("schemaVersion", AppVersions.SCHEMA_VERSION)
            .put("datasetKind", "MASTER_RAW_DATABASE")
            .put("recordCount", recordCount)
            .put("encrypted", false)
            .put("dataDictionary", JSONArray(dataDictionary().map { it.toJson() }))
            .put(
                "recordCounts",
                JSONObject()
                    .put("participants", current.participantCount)
                    .put("rawObservations", current.rawObservationCount)
                    .put("derivedRecords", current.derivedRecordCount)
            )
        // The checksum is taken over the same manifest text returned as json below, so a consumer
        // can re-hash that string and compare. It covers the counts and the data dictionary only,
        // and no timestamp, because createdAtEpochMillis is stored in the row alone.
        val checksum = sha256(manifest.toString())
        // The row is inserted before the result is built, so if the insert throws, the caller gets
        // no payload.
        database.researchExportDao().insertPackage(
            ResearchExportPackageEntity(
                exportPackageId = packageId,
                studyId = "STUDY-PHYSICS-AI",
                participantId = null,
                sourceDeviceId = sourceDeviceId,
                format = "STRUCTURED_JSON",
                datasetKind = "MASTER_RAW_DATABASE",
                checksumSha256 = checksum,
                recordCount = recordCount,
                encrypted = false,
                appVersionName = "0.20.0-stage20",
                schemaVersion = AppVersions.SCHEMA_VERSION,
                createdAtEpochMillis = System.currentTimeMillis()
            )
        )
        // payloadJson is the manifest text that was hashed, and dictionaryCsv is rebuilt from the
        // same dictionary list.
        ResearchExportResult(
            exportPackageId = packageId,
            checksumSha256 = checksum,
            recordCount = recordCount,
            payloadJson = manifest.toString(),
            dictionaryCsv = exportDataDictionaryCsv()
        )
    }

    /**
     * The field order mirrors the CSV header in exportDataDictionaryCsv.
     */
    private fun DataDictionaryEntry.toCsvRow(): List<String> = listOf(
        variableName, label, dataType, measurementLevel, source, rawOrDerived,
        calculationMethod, validRange, unit, administrationPoint, version
    )

    /**
     * The keys here are camelCase, while the CSV header uses snake_case names for the same fields.
     */
    private fun DataDictionaryEntry.toJson(): JSONObject = JSONObject()
        .put("variableName", variableName)
        .put("label", label)
        .put("dataType", dataType)
        .put("measurementLevel", measurementLevel)
        .put("source", source)
        .put("rawOrDerived", rawOrDerived)
        .put("calculationMethod", calculationMethod)
        .put("validRange", validRange)
        .put("unit", unit)
        .put("administrationPoint", administrationPoint)
        .put("version", version)

    // Quotes every CSV field and doubles embedded quotes.
    private fun String.csvEscape(): String = "\"" + replace("\"", "\"\"") + "\""

    /**
     * The hex digest is lowercase with two digits per byte, so it is always 64 characters. %02x
     * turns a negative byte such as -85 into "ab" and pads 5 to "05".
     */
    private fun sha256(text: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { byte -> "%02x".format(byte) }
    }
}
