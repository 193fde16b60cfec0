/*
 * Carries one research export's package ID, checksum, record count, JSON payload and dictionary
 * CSV.
 */
package ng.research.physicsai.researchdata

data class ResearchExportResult(
    val exportPackageId: String,
    val checksumSha256: String,
    val recordCount: Int,
    val payloadJson: String,
    val dictionaryCsv: String,
)
