/*
 * Seeds the local database with development login data on the first run. seedIfEmpty always runs
 * branding and schema seeding first, then stops if any student account already exists. Otherwise
 * it creates two participant rows and links one student account to each, one active and one
 * inactive, and stores one researcher credential labelled "default". Every secret is hashed with
 * its own freshly generated salt, and the salt is stored as Base64 beside the hash.
 */
package ng.research.physicsai.bootstrap

import java.util.Base64
import ng.research.physicsai.core.identity.ParticipantId
import ng.research.physicsai.database.DatabaseSeeder
import ng.research.physicsai.database.ParticipantEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.ResearcherCredentialEntity
import ng.research.physicsai.database.StudentAccountEntity
import ng.research.physicsai.security.PasswordHasher

/**
 * Seeds local dev credentials on first run, when no student account exists yet.
 */
object AuthBootstrap {

    object DevCredentials {
        const val RESEARCHER_ACCESS_CODE = "research2026"

        const val STUDENT_ACTIVE_ID = "PHY001"
        const val STUDENT_ACTIVE_CODE = "1234"

        const val STUDENT_DISABLED_ID = "PHY002"
        const val STUDENT_DISABLED_CODE = "1234"
    }

    suspend fun seedIfEmpty(
        database: PhysicsAiDatabase,
        passwordHasher: PasswordHasher,
    ) {
        // This runs before the emptiness check, so branding and schema seeding happens on every
        // call.
        DatabaseSeeder.seedBrandingAndSchema(database)

        // The guard checks only student accounts, so an existing student skips the researcher
        // credential too, even if none is stored.
        if (database.studentAccountDao().count() > 0) return

        // One timestamp is shared by every row created in this pass.
        val now = System.currentTimeMillis()

        val activeParticipantId = ParticipantId.newId().value
        val disabledParticipantId = ParticipantId.newId().value
        // Participants are stored first so each student row below points to an existing
        // participant id.
        database.participantDao().insert(ParticipantEntity(activeParticipantId, now))
        database.participantDao().insert(ParticipantEntity(disabledParticipantId, now))

        insertStudent(database, passwordHasher, DevCredentials.STUDENT_ACTIVE_ID, activeParticipantId, DevCredentials.STUDENT_ACTIVE_CODE, active = true, now = now)
        insertStudent(database, passwordHasher, DevCredentials.STUDENT_DISABLED_ID, disabledParticipantId, DevCredentials.STUDENT_DISABLED_CODE, active = false, now = now)

        // Upsert rather than insert, so a stored researcher credential is overwritten instead of
        // duplicated.
        val researcherSalt = passwordHasher.generateSalt()
        database.researcherCredentialDao().upsert(
            ResearcherCredentialEntity(
                accessCodeHashBase64 = passwordHasher.hash(DevCredentials.RESEARCHER_ACCESS_CODE.toCharArray(), researcherSalt),
                saltBase64 = Base64.getEncoder().encodeToString(researcherSalt),
                label = "default",
                updatedAtEpochMillis = now,
            ),
        )
    }

    /**
     * Upper-cases userId before storing it, so "phy001" is stored as "PHY001".
     */
    private suspend fun insertStudent(
        database: PhysicsAiDatabase,
        passwordHasher: PasswordHasher,
        userId: String,
        participantId: String,
        password: String,
        active: Boolean,
        now: Long,
    ) {
        val salt = passwordHasher.generateSalt()
        database.studentAccountDao().insert(
            StudentAccountEntity(
                userId = userId.uppercase(),
                participantId = participantId,
                passwordHashBase64 = passwordHasher.hash(password.toCharArray(), salt),
                saltBase64 = Base64.getEncoder().encodeToString(salt),
                active = active,
                createdAtEpochMillis = now,
            ),
        )
    }
}
