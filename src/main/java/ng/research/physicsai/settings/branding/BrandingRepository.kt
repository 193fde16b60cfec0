package ng.research.physicsai.settings.branding

import ng.research.physicsai.core.branding.BrandingSnapshot
import ng.research.physicsai.database.BrandingDao
import ng.research.physicsai.database.BrandingEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository

/**
 * Local source of truth for the branding snapshot.
 *
 * Researcher saves bump the version and are logged to the audit repository
 * when one is provided.
 */
class BrandingRepository(
    private val dao: BrandingDao,
    private val auditRepository: ResearcherAuditRepository? = null,
) {
    suspend fun current(): BrandingSnapshot {
        // With no stored row this falls back to the placeholder, never null.
        return dao.get()?.toSnapshot() ?: BrandingSnapshot.placeholder()
    }

    /**
     * Stores the version exactly as given and writes no audit entry.
     */
    suspend fun save(snapshot: BrandingSnapshot) {
        dao.upsert(BrandingEntity.from(snapshot))
    }

    suspend fun saveAsResearcher(snapshot: BrandingSnapshot, deviceId: String): BrandingSnapshot {
        val current = current()
        // The caller's version is overwritten: a stored version 3 saves as 4.
        val updated = snapshot.copy(version = current.version + 1)
        dao.upsert(BrandingEntity.from(updated))
        auditRepository?.log(
            "BRANDING_UPDATED",
            "version=${updated.version}",
            deviceId,
        )
        return updated
    }
}
