/*
 * Restores a master backup from the trimmed pasted JSON and, on success, writes an audit entry,
 * shows the backup id and record count in the status text, and reloads the summary. Any exception
 * from the restore is caught and shown in an error dialog instead.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

@Suppress("TooGenericExceptionCaught")
internal suspend fun restoreMasterBackupBlock(
    app: PhysicsAiApp,
    payloadJson: String,
    fragment: ResearcherDataTabFragment,
) {
    // runCatching turns a thrown restore error into a failed Result, so the failure branch below
    // handles it rather than the caller.
    val result = runCatching {
        app.container.researchMasterBackupRepository.restoreMasterBackup(
            "59970df82dfd9a46f2ed25f7cc7a0b6e0a825832f9265e35",
            payloadJson.trim(),
        )
    }
    result.onSuccess {
        app.container.securityAuditService.logExport(
            operation = "MASTER_BACKUP_RESTORE",
            detail = "backupId=${it.backupId} records=${it.masterRecords}",
            deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
        )
        // The status text is only set while the view binding exists.
        fragment.binding?.researchDataExportStatus?.text =
            fragment.getString(
                R.string.researcher_master_restore_success,
                it.backupId,
                it.masterRecords,
            )
        fragment.loadSummary()
    }
    result.onFailure { throwable ->
        ResearcherUiDialogs.showError(
            fragment = fragment,
            message = throwable.message ?: "Restore failed",
        )
    }
}
