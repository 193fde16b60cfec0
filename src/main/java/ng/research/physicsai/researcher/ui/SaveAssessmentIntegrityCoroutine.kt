package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp

/** Internal suspend: persists the assessment integrity toggle to CodingRepository after a protocol lock check. */
internal suspend fun saveAssessmentIntegrityCoroutine(
    app: PhysicsAiApp,
    active: Boolean,
    fragment: ResearcherMoreTabFragment,
) {
    val lockError = app.container.protocolLockRepository.ensureUnlocked()
    // Any non-null message aborts, so nothing is written and coding settings are reloaded.
    if (lockError != null) {
        ResearcherUiDialogs.showError(fragment, lockError)
        fragment.loadCodingSettings()
        return
    }
    // With no current session the device id is an empty string.
    val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    app.container.codingRepository.setAssessmentIntegrityMode(active, deviceId)
}
