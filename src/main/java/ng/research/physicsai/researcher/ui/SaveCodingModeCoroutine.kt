/*
 * Saves the coding-mode flag with the session's device ID. If the protocol lock check returns a
 * message, it shows that message and reloads the settings instead of saving.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp

internal suspend fun saveCodingModeCoroutine(
    app: PhysicsAiApp,
    enabled: Boolean,
    fragment: ResearcherMoreTabFragment,
) {
    val lockError = app.container.protocolLockRepository.ensureUnlocked()
    if (lockError != null) {
        ResearcherUiDialogs.showError(fragment, lockError)
        fragment.loadCodingSettings()
        return
    }
    // When there is no current session, the device ID is an empty string.
    val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    app.container.codingRepository.setCodingModeEnabled(enabled, deviceId)
}
