package ng.research.physicsai.researcher.ui

import ng.research.physicsai.PhysicsAiApp

/** Internal suspend: loads branding from repository and populates the binding fields. */
internal suspend fun loadBrandingCoroutine(app: PhysicsAiApp, fragment: ResearcherMoreTabFragment) {
    val b = app.container.brandingRepository.current()
    // When binding is null the whole block is skipped and the fetched branding is discarded.
    fragment.binding?.run {
        brandingVisibleName.setText(b.visibleAppName)
        brandingSubtitle.setText(b.subtitle)
        brandingWelcome.setText(b.welcomeMessage)
        brandingInstitution.setText(b.institution)
        brandingResearcherName.setText(b.researcherName)
        brandingSession.setText(b.academicSession)
    }
}
