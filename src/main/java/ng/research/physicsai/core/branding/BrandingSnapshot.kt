/*
 * Carries the display texts and version used to brand the app, with a fallback name and
 * placeholder defaults.
 */
package ng.research.physicsai.core.branding

data class BrandingSnapshot(
    val visibleAppName: String,
    val subtitle: String,
    val welcomeMessage: String,
    val institution: String,
    val researcherName: String,
    val academicSession: String,
    val version: Int,
) {
    /**
     * A blank or whitespace-only name, such as "  ", falls back to the default title.
     */
    fun toolbarTitle(): String = visibleAppName.ifBlank { DEFAULT_VISIBLE_NAME }

    companion object {
        const val DEFAULT_VISIBLE_NAME = "Physics AI"

        /**
         * Institution, researcher and session fields start empty; version starts at 1.
         */
        fun placeholder(): BrandingSnapshot =
            BrandingSnapshot(
                visibleAppName = DEFAULT_VISIBLE_NAME,
                subtitle = "Offline physics tutoring — research instrument",
                welcomeMessage = "Welcome. This application works without internet.",
                institution = "",
                researcherName = "",
                academicSession = "",
                version = 1,
            )
    }
}
