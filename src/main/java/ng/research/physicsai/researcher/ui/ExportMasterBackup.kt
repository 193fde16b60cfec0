/*
 * Exports a master backup and turns a failed export into an error dialog; on success it audit-logs
 * the backup id, shows the id and database checksum, then shares the payload.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

internal suspend fun ResearcherDataTabFragment.exportMasterBackup(app: PhysicsAiApp) {
    // Only the backup call is guarded; exceptions thrown inside onSuccess reach the caller, not
    // onFailure.
    runCatching {
        app.container.researchMasterBackupRepository.exportMasterBackup(
            "REPLACE_WITH_BACKUP_KEY_HEX",
        )
    }.onSuccess { backup ->
        app.container.securityAuditService.logExport(
            "MASTER_BACKUP_EXPORT",
            "backupId=${backup.backupId}",
            app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
        )
        binding?.researchDataExportStatus?.text = getString(
            R.string.researcher_master_backup_ready,
            backup.backupId,
            backup.dbChecksumSha256,
        )
        shareText(backup.payloadJson)
    }.onFailure { cause ->
        ResearcherUiDialogs.showError(this, cause.message ?: "Backup failed")
    }
}
