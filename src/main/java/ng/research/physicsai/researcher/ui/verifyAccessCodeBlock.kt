/*
 * Checks the access code with the lockout repository. On a mismatch it shows an error and returns;
 * otherwise it prompts for a recovery passphrase and stores whatever is entered.
 */
package ng.research.physicsai.researcher.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.presentation.recovery.RecoveryUiDialogs

internal suspend fun verifyAccessCodeBlock(
    fragment: ResearcherDataTabFragment,
    accessCode: CharArray,
) {
    // The cast throws ClassCastException if the application is not a PhysicsAiApp.
    val app = fragment.requireActivity().application as PhysicsAiApp
    if (!app.container.lockoutRepository.verifyAccessCode(accessCode)) {
        ResearcherUiDialogs.showError(fragment, fragment.getString(R.string.auth_access_code) + ": incorrect.")
        return
    }
    RecoveryUiDialogs.promptPastePayload(
        fragment = fragment,
        titleRes = R.string.security_recovery_passphrase_prompt,
        hintRes = R.string.recovery_passphrase_hint,
    ) { passphrase ->
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Storing runs in a coroutine tied to the view lifecycle, so it is cancelled if the
            // fragment's view is destroyed first.
            storeRecoveryPassphraseBlock(
                app = app,
                passphrase = passphrase,
                fragment = fragment,
            )
        }
    }
}
