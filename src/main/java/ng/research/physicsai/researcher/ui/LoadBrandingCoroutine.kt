/*
 * Reads the current branding from the repository and copies its six text values into the
 * fragment's matching branding inputs.
 */
package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp

/** Internal suspend: loads branding from repository and populates the binding fields. */
internal suspend fun loadBrandingCoroutine(app: PhysicsAiApp, fragment: ResearcherMoreTabFragment) {
    val branding = app.container.brandingRepository.current()
    // If the binding is null, no field is filled, but the repository read has already run.
    fragment.binding?.run {
        brandingVisibleName.setText(branding.visibleAppName)
        brandingSubtitle.setText(branding.subtitle)
        brandingWelcome.setText(branding.welcomeMessage)
        brandingInstitution.setText(branding.institution)
        brandingResearcherName.setText(branding.researcherName)
        brandingSession.setText(branding.academicSession)
    }
}
