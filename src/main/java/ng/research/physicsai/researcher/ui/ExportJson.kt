/*
 * Creates a structured JSON export for the current device, audit-logs it, shows id, record count
 * and SHA-256 checksum, shares the JSON payload, then reloads the summary.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

internal suspend fun ResearcherDataTabFragment.exportJson(app: PhysicsAiApp) {
    val session = app.container.sessionRepository.currentSession()
    val deviceId = session?.deviceId.orEmpty()
    val result = app.container.researchExportRepository.createStructuredJsonExport(deviceId)
    app.container.securityAuditService.logExport("EXPORT_JSON", "exportId=${result.exportPackageId} records=${result.recordCount}", deviceId)
    binding?.researchDataExportStatus?.text = getString(
        R.string.researcher_data_export_ready,
        result.exportPackageId,
        result.recordCount,
        result.checksumSha256,
    )
    shareText(result.payloadJson)
    // Reached only when every step above succeeds, since nothing here catches exceptions.
    loadSummary()
}
