/*
 * Stores the app's branding text as a single table row and copies it field by field to and from
 * BrandingSnapshot. from() leaves id at its default, so every saved snapshot targets the
 * SINGLETON_ID row, and BrandingDao's upsert then overwrites the previous configuration.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import ng.research.physicsai.core.branding.BrandingSnapshot

@Entity(tableName = "branding")
data class BrandingEntity(
    @PrimaryKey val id: Int = SINGLETON_ID,
    val visibleAppName: String,
    val subtitle: String,
    val welcomeMessage: String,
    val institution: String,
    val researcherName: String,
    val academicSession: String,
    val version: Int,
) {
    /**
     * The id is dropped because a snapshot carries no row identity.
     */
    fun toSnapshot(): BrandingSnapshot =
        BrandingSnapshot(
            visibleAppName = visibleAppName,
            subtitle = subtitle,
            welcomeMessage = welcomeMessage,
            institution = institution,
            researcherName = researcherName,
            academicSession = academicSession,
            version = version,
        )

    companion object {
        // The only key used by from() and by BrandingDao.get's default.
        const val SINGLETON_ID: Int = 1

        fun from(snapshot: BrandingSnapshot): BrandingEntity =
            BrandingEntity(
                visibleAppName = snapshot.visibleAppName,
                subtitle = snapshot.subtitle,
                welcomeMessage = snapshot.welcomeMessage,
                institution = snapshot.institution,
                researcherName = snapshot.researcherName,
                academicSession = snapshot.academicSession,
                version = snapshot.version,
            )
    }
}
