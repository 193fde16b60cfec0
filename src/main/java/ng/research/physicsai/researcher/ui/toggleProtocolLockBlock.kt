/*
 * Toggles the protocol lock: it reads the current state, calls lock when unlocked or unlock when
 * locked, using the access code and session device id, then shows a success message and reloads
 * the summary, or shows the failure message in an error dialog.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.researcher.protocol.ProtocolLockResult

internal suspend fun toggleProtocolLockBlock(
    app: PhysicsAiApp,
    accessCode: CharArray,
    fragment: ResearcherDataTabFragment,
) {
    // Without a session the device id is an empty string.
    val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    val current = app.container.protocolLockRepository.status().locked
    val result =
        if (!current) {
            app.container.protocolLockRepository.lock(accessCode = accessCode, deviceId = deviceId)
        } else {
            app.container.protocolLockRepository.unlock(accessCode = accessCode, deviceId = deviceId)
        }
    when (result) {
        is ProtocolLockResult.Success -> {
            // The message follows the status returned in the result, not the state read before the
            // call.
            fragment.binding?.researchDataExportStatus?.text =
                if (result.status.locked) {
                    fragment.getString(R.string.protocol_lock_locked_success)
                } else {
                    fragment.getString(R.string.protocol_lock_unlocked_success)
                }
            fragment.loadSummary()
        }
        is ProtocolLockResult.Failure -> ResearcherUiDialogs.showError(fragment = fragment, message = result.message)
    }
}
