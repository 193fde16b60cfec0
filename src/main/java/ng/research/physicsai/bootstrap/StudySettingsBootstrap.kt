/*
 * Seeds one default study-settings row, but only when the table is empty: coding mode off,
 * integrity mode off, assistance level FULL.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudySettingsEntity

object StudySettingsBootstrap {

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        val studySettingsDao = database.studySettingsDao()
        // Any existing row stops the seed, so settings a user has already changed are never
        // overwritten.
        if (studySettingsDao.count() > 0) return
        studySettingsDao.upsert(
            StudySettingsEntity(
                codingModeEnabled = false,
                codingAssistanceLevel = "FULL",
                assessmentIntegrityModeActive = false,
                updatedAtEpochMillis = System.currentTimeMillis(),
            ),
        )
    }
}
