/*
 * Checks the researcher's access code, then writes the six branding inputs over the stored
 * branding under the current device id. After the save it sets the activity title and shows a
 * status message with the saved version. A wrong code only shows an incorrect-code status and
 * saves nothing.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.databinding.FragmentResearcherMoreTabBinding

/** Internal suspend: saves researcher changes to the branding repository after an access-code check. */
internal suspend fun saveBrandingCoroutine(
    fragment: ResearcherMoreTabFragment,
    accessCode: CharArray,
    b: FragmentResearcherMoreTabBinding,
) {
    val app = fragment.requireActivity().application as PhysicsAiApp
    if (!app.container.lockoutRepository.verifyAccessCode(accessCode)) {
        fragment.showBrandingStatus("${fragment.getString(R.string.auth_access_code)}: incorrect.")
        return
    }
    val repo = app.container.brandingRepository
    val existing = repo.current()
    val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
    // copy keeps every stored field not taken from the form, and a null input text is stored as an
    // empty string.
    val updated = existing.copy(
        visibleAppName = b.brandingVisibleName.text?.toString().orEmpty(),
        subtitle = b.brandingSubtitle.text?.toString().orEmpty(),
        welcomeMessage = b.brandingWelcome.text?.toString().orEmpty(),
        institution = b.brandingInstitution.text?.toString().orEmpty(),
        researcherName = b.brandingResearcherName.text?.toString().orEmpty(),
        academicSession = b.brandingSession.text?.toString().orEmpty(),
    )
    val saved = repo.saveAsResearcher(updated, deviceId)
    // The title comes from the record that saveAsResearcher returns, not from the edited copy.
    fragment.requireActivity().title = saved.toolbarTitle()
    fragment.showBrandingStatus(
        fragment.getString(R.string.researcher_branding_saved, saved.version),
    )
}
