/*
 * Imports a pasted encrypted package as the researcher, using a passphrase resolved for the
 * current session's device. On success it writes an audit entry, shows the package id and record
 * counts, and reloads the summary. Any failure shows an error dialog.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

internal suspend fun ResearcherDataTabFragment.importEncryptedPackage(app: PhysicsAiApp, encryptedBody: String) {
    // runCatching sends any exception, including one from passphrase resolution, to onFailure. So
    // a failed import writes no audit entry and skips the summary reload.
    runCatching {
        // Trimming drops surrounding whitespace or newlines from the pasted body before it reaches
        // the repository.
        val base64 = encryptedBody.trim()
        app.container.encryptedSyncPackageRepository.importEncryptedPackageAsResearcher(
            base64,
            app.container.securityAuditService.resolveExportPassphrase(
                deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
            ),
            "59970df82dfd9a46f2ed25f7cc7a0b6e0a825832f9265e35",
            app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
        )
    }.onSuccess { result ->
        app.container.securityAuditService.logExport(
            operation = "IMPORT_ENCRYPTED_PACKAGE",
            detail = "packageId=${result.packageId} new=${result.newRecords}",
            deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
        )
        // If the view binding is gone, the safe calls skip the status text, but loadSummary still
        // runs.
        binding?.researchDataExportStatus?.text =
            getString(R.string.researcher_import_package_success, result.packageId, result.newRecords, result.alreadyKnown)
        loadSummary()
    }.onFailure { error ->
        ResearcherUiDialogs.showError(
            this,
            error.message ?: getString(R.string.recovery_restore_failed, "Import failed"),
        )
    }
}
