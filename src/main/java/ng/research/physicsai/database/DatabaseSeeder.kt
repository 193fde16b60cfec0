/*
 * Fills the branding and schema-meta tables once. Each is written only when its get() returns
 * null, so repeated calls leave existing rows untouched.
 */
package ng.research.physicsai.database

import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.core.branding.BrandingSnapshot

/**
 * Seeds default branding and schema rows.
 */
object DatabaseSeeder {
    suspend fun seedBrandingAndSchema(database: PhysicsAiDatabase) {
        val branding = database.brandingDao()
        if (branding.get() == null) {
            branding.upsert(BrandingEntity.from(BrandingSnapshot.placeholder()))
        }
        val meta = database.schemaMetaDao()
        if (meta.get() == null) {
            // The schema row records AppVersions.SCHEMA_VERSION with the wall-clock time at first
            // seeding. Later calls never refresh it.
            meta.upsert(
                SchemaMetaEntity(
                    schemaVersion = AppVersions.SCHEMA_VERSION,
                    appVersionName = "0.20.0-stage20",
                    recordedAtEpochMillis = System.currentTimeMillis(),
                ),
            )
        }
    }
}
