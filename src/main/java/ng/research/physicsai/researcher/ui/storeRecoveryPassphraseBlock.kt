/*
 * Trims the passphrase and passes it as a char array, with the session's device id (empty without
 * a session), to the audit service, then shows a saved message.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R

internal suspend fun storeRecoveryPassphraseBlock(
    app: PhysicsAiApp,
    passphrase: String,
    fragment: ResearcherDataTabFragment,
) {
    app.container.securityAuditService.storeRecoveryPassphrase(
        passphrase = passphrase.trim().toCharArray(),
        deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty(),
    )
    fragment.binding?.researchDataExportStatus?.text = fragment.getString(R.string.security_recovery_passphrase_saved)
}
