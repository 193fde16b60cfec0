/*
 * Exports an encrypted sync package for the session's device: resolves a passphrase, builds the
 * package, audit-logs it, shows its id and record count, then shares the encrypted body.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

internal suspend fun ResearcherDataTabFragment.exportEncryptedPackage(app: PhysicsAiApp) {
    val session = app.container.sessionRepository.currentSession()
    val deviceId = session?.deviceId.orEmpty()
    val audit = app.container.securityAuditService
    // The same device id drives both the passphrase lookup and the package export.
    val passphrase = audit.resolveExportPassphrase(deviceId)
    val pack = app.container.encryptedSyncPackageRepository.exportEncryptedPackage(deviceId, passphrase)
    audit.logExport("EXPORT_ENCRYPTED_PACKAGE", "packageId=${pack.packageId} records=${pack.recordCount}", deviceId)
    binding?.researchDataExportStatus?.text = getString(
        R.string.researcher_data_encrypted_ready,
        pack.packageId,
        pack.recordCount,
    )
    shareText(pack.encryptedBody)
}
