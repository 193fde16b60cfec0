package ng.research.physicsai.auth

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.bootstrap.AssessmentBootstrap
import ng.research.physicsai.bootstrap.AuthBootstrap
import ng.research.physicsai.bootstrap.CalibrationBootstrap
import ng.research.physicsai.bootstrap.ContentBootstrap
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap
import ng.research.physicsai.bootstrap.StudySettingsBootstrap
import ng.research.physicsai.bootstrap.TutorBootstrap
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.researcher.accounts.StudentAccountManagementRepository
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import ng.research.physicsai.researcher.security.ResearcherLockoutRepository
import ng.research.physicsai.security.Pbkdf2PasswordHasher
import ng.research.physicsai.security.session.SecureSessionStore
import org.robolectric.RuntimeEnvironment

/**
 * The sign-in and account repositories as di/AppContainer builds them (debug iterations), on a
 * fresh database that its seeders have filled in AppContainer's order.
 */
class SeededRepositories {
    private val context = RuntimeEnvironment.getApplication()
    val database = PhysicsAiDatabase.build(context)
    val passwordHasher = Pbkdf2PasswordHasher(iterations = 2_000)
    val sessionStore = SecureSessionStore(context)
    val auditRepository = ResearcherAuditRepository(database)
    val lockoutRepository = ResearcherLockoutRepository(database, passwordHasher)
    val protocolLockRepository = ProtocolLockRepository(
        database = database,
        lockoutRepository = lockoutRepository,
        auditRepository = auditRepository,
    )
    val studentAccountRepository = StudentAccountManagementRepository(
        database = database,
        passwordHasher = passwordHasher,
        auditRepository = auditRepository,
        lockoutRepository = lockoutRepository,
    )
    var sessionsCreated = 0
    val studentAuthRepository = StudentAuthRepository(
        database = database,
        passwordHasher = passwordHasher,
        sessionStore = sessionStore,
        onLoginSuccess = { sessionsCreated++ },
    )
    val researcherAuthRepository = ResearcherAuthRepository(
        database = database,
        passwordHasher = passwordHasher,
        sessionStore = sessionStore,
        lockoutRepository = lockoutRepository,
        auditRepository = auditRepository,
    )

    init {
        runBlocking {
            AuthBootstrap.seedIfEmpty(database, passwordHasher)
            ContentBootstrap.seedIfEmpty(database)
            TutorBootstrap.seedIfEmpty(database)
            StudySettingsBootstrap.seedIfEmpty(database)
            AssessmentBootstrap.seedIfEmpty(database)
            SelfEfficacyBootstrap.seedIfEmpty(database)
            CalibrationBootstrap.seedIfEmpty(database)
        }
    }

    suspend fun auditOperations(): List<String> = auditRepository.listRecent().map { it.operation }
}
