/*
 * Saves the chosen coding assistance level only after the protocol lock check passes. Otherwise it
 * shows the lock error and reloads the coding settings.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.core.coding.CodingAssistanceLevel

/** Internal suspend: persists a coding assistance level to CodingRepository after a protocol lock check. */
internal suspend fun saveAssistanceLevelCoroutine(
    app: PhysicsAiApp,
    level: CodingAssistanceLevel,
    fragment: ResearcherMoreTabFragment,
) {
    val lockError = app.container.protocolLockRepository.ensureUnlocked()
    if (lockError != null) {
        ResearcherUiDialogs.showError(fragment, lockError)
        // The reload re-reads the stored settings after the save is refused.
        fragment.loadCodingSettings()
        return
    }
    // With no current session, an empty device id is passed on.
    val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    app.container.codingRepository.setAssistanceLevel(level, deviceId)
}
