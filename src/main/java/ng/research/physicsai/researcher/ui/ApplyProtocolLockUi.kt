/*
 * Sets three researcher settings controls to match the protocol lock: a locked protocol disables
 * all three, and an unlocked one enables them again.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp

internal suspend fun ResearcherMoreTabFragment.runApplyProtocolLockUi(app: PhysicsAiApp) {
    val locked = app.container.protocolLockRepository.status().locked
    binding?.codingModeSwitch?.isEnabled = !locked
    binding?.assessmentIntegritySwitch?.isEnabled = !locked
    binding?.codingAssistanceSpinner?.isEnabled = !locked
}
