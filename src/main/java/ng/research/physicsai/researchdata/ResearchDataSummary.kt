/*
 * Carries research data counts plus the latest export's id and checksum, both nullable.
 */
package ng.research.physicsai.researchdata

data class ResearchDataSummary(
    val participantCount: Int,
    val rawObservationCount: Int,
    val derivedRecordCount: Int,
    val exportPackageCount: Int,
    val latestExportId: String?,
    val latestChecksum: String?
)
