/*
 * Builds one shared object graph for the app: the database, the password hasher, the secure stores
 * and every repository, each handed the collaborators it needs. Kotlin runs the property
 * initializers and the init block in the order they are written, so each dependency must be
 * declared above its first user. The database, the audit repository, the protocol lock repository,
 * the outbox and the sync client are single instances shared by several repositories. Construction
 * also starts background seeding, and the two auth repositories wait for it to finish through
 * awaitBootstrap.
 */
package ng.research.physicsai.di

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ng.research.physicsai.BuildConfig
import ng.research.physicsai.assessment.AssessmentRepository
import ng.research.physicsai.auth.ResearcherAuthRepository
import ng.research.physicsai.auth.SessionRepository
import ng.research.physicsai.auth.StudentAuthRepository
import ng.research.physicsai.backup.ResearchMasterBackupRepository
import ng.research.physicsai.backup.StudentDeviceBackupRepository
import ng.research.physicsai.bootstrap.AssessmentBootstrap
import ng.research.physicsai.bootstrap.AuthBootstrap
import ng.research.physicsai.bootstrap.CalibrationBootstrap
import ng.research.physicsai.bootstrap.ContentBootstrap
import ng.research.physicsai.bootstrap.SelfEfficacyBootstrap
import ng.research.physicsai.bootstrap.StudySettingsBootstrap
import ng.research.physicsai.bootstrap.TutorBootstrap
import ng.research.physicsai.calibration.CalibrationRepository
import ng.research.physicsai.coding.CodingRepository
import ng.research.physicsai.content.ContentRepository
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.fidelity.InterventionFidelityRepository
import ng.research.physicsai.importpkg.EncryptedSyncPackageRepository
import ng.research.physicsai.practice.PracticeRepository
import ng.research.physicsai.researchdata.ResearchExportRepository
import ng.research.physicsai.researcher.accounts.StudentAccountManagementRepository
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.dashboard.ResearcherDashboardRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import ng.research.physicsai.researcher.security.ResearcherLockoutRepository
import ng.research.physicsai.security.PasswordHasher
import ng.research.physicsai.security.Pbkdf2PasswordHasher
import ng.research.physicsai.security.SecurityAuditService
import ng.research.physicsai.security.secrets.SecuritySecretsStore
import ng.research.physicsai.security.session.SecureSessionStore
import ng.research.physicsai.selfefficacy.SelfEfficacyRepository
import ng.research.physicsai.settings.branding.BrandingRepository
import ng.research.physicsai.sync.SyncApiClient
import ng.research.physicsai.sync.SyncOutboxRepository
import ng.research.physicsai.sync.SyncPackage
import ng.research.physicsai.sync.SyncRepository
import ng.research.physicsai.tutor.TutorRepository

class AppContainer(context: Context) {
    /**
     * Keeps the application context rather than the passed one, so a container that lives as long
     * as the app does not hold a shorter-lived context such as an Activity.
     */
    private val appContext = context.applicationContext
    /**
     * Completed exactly once when seeding ends; any await after that returns at once.
     */
    private val bootstrapComplete = CompletableDeferred<Unit>()

    /**
     * Built eagerly in the constructor because nearly every property below takes it.
     */
    val database: PhysicsAiDatabase = PhysicsAiDatabase.build(appContext)
    /**
     * PBKDF2 cost grows linearly with the iteration count, so a debug hash costs 1/60 of a release
     * hash (2,000 against 120,000).
     */
    val passwordHasher: PasswordHasher = Pbkdf2PasswordHasher(
        iterations = if (BuildConfig.DEBUG) 2_000 else 120_000,
    )
    val sessionStore = SecureSessionStore(appContext)
    /**
     * The fixed recovery passphrase stands in for an unset one only in debug builds.
     */
    val securitySecretsStore = SecuritySecretsStore(
        context = appContext,
        allowDebugFallback = BuildConfig.DEBUG,
    )
    val sessionRepository = SessionRepository(sessionStore)
    val auditRepository = ResearcherAuditRepository(database)
    val securityAuditService = SecurityAuditService(auditRepository, securitySecretsStore)
    /**
     * Takes the hasher as well as the database, and is then shared by the protocol lock, student
     * account and researcher auth repositories.
     */
    val lockoutRepository = ResearcherLockoutRepository(
        database,
        passwordHasher,
    )
    /**
     * Shared by the six content-side repositories below (content, tutor, coding, assessment,
     * self-efficacy and calibration), alongside the same audit repository.
     */
    val protocolLockRepository = ProtocolLockRepository(
        database = database,
        lockoutRepository = lockoutRepository,
        auditRepository = auditRepository,
    )
    val brandingRepository = BrandingRepository(database.brandingDao(), auditRepository)
    val dashboardRepository = ResearcherDashboardRepository(database)
    val studentAccountRepository = StudentAccountManagementRepository(
        database = database,
        passwordHasher = passwordHasher,
        auditRepository = auditRepository,
        lockoutRepository = lockoutRepository,
    )
    val contentRepository = ContentRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    val tutorRepository = TutorRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    val codingRepository = CodingRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    /**
     * Unlike its neighbours, this gets the session store and no audit or protocol lock dependency.
     */
    val practiceRepository = PracticeRepository(database, sessionStore)
    val assessmentRepository = AssessmentRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    val selfEfficacyRepository = SelfEfficacyRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    val calibrationRepository = CalibrationRepository(
        database = database,
        auditRepository = auditRepository,
        protocolLockRepository = protocolLockRepository,
    )
    val interventionFidelityRepository = InterventionFidelityRepository(database)
    val researchExportRepository = ResearchExportRepository(database)
    /**
     * The study server's base URL: the system property physicsai.syncBaseUrl when set (the tests
     * and the README's start point it at the loopback stand-in in stubs/), else the study server.
     */
    val syncApiClient = SyncApiClient(System.getProperty("physicsai.syncBaseUrl") ?: "https://sync-server.example")
    /**
     * One outbox is shared by syncRepository and encryptedSyncPackageRepository.
     */
    val syncOutboxRepository = SyncOutboxRepository(database)
    val syncRepository = SyncRepository(
        outboxRepository = syncOutboxRepository,
        apiClient = syncApiClient,
        sessionStore = sessionStore,
        auditRepository = auditRepository,
    )
    val encryptedSyncPackageRepository = EncryptedSyncPackageRepository(
        database = database,
        outboxRepository = syncOutboxRepository,
        apiClient = syncApiClient,
    )
    val studentDeviceBackupRepository = StudentDeviceBackupRepository(
        database = database,
        sessionStore = sessionStore,
        apiClient = syncApiClient,
    )
    /**
     * Four repositories share the one syncApiClient: sync, encrypted package, student backup and
     * research master backup.
     */
    val researchMasterBackupRepository = ResearchMasterBackupRepository(syncApiClient)

    /**
     * This block sits after the properties it uses, so the database and hasher are already set
     * when the coroutine starts. The scope is created here and kept nowhere, so nothing cancels
     * it.
     */
    init {
        // Seeds initial data in the background; completion is signalled even if seeding fails.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Seeders run one after another in this order inside a single try, so a throw from any
            // of them skips every seeder after it.
            try {
                AuthBootstrap.seedIfEmpty(database, passwordHasher)
                ContentBootstrap.seedIfEmpty(database)
                TutorBootstrap.seedIfEmpty(database)
                StudySettingsBootstrap.seedIfEmpty(database)
                AssessmentBootstrap.seedIfEmpty(database)
                SelfEfficacyBootstrap.seedIfEmpty(database)
                CalibrationBootstrap.seedIfEmpty(database)
            } finally {
                // Without this, callers of awaitBootstrap would stay suspended forever after a
                // seeding error.
                bootstrapComplete.complete(Unit)
            }
        }
    }

    /**
     * Declared after the init block, which is allowed because it only needs the function
     * reference. Its onLoginSuccess callback calls SyncPackage.schedule with the application
     * context.
     */
    val studentAuthRepository = StudentAuthRepository(
        database = database,
        passwordHasher = passwordHasher,
        sessionStore = sessionStore,
        awaitBootstrap = ::awaitBootstrap,
        onLoginSuccess = { SyncPackage.schedule(appContext) },
    )

    /**
     * Gets the lockout and audit repositories that the student side lacks, and has no login
     * callback.
     */
    val researcherAuthRepository = ResearcherAuthRepository(
        database = database,
        passwordHasher = passwordHasher,
        sessionStore = sessionStore,
        lockoutRepository = lockoutRepository,
        auditRepository = auditRepository,
        awaitBootstrap = ::awaitBootstrap,
    )

    /**
     * Suspends until seeding finishes or fails, and returns immediately on later calls. Cancelling
     * the caller ends only its own wait and leaves the deferred untouched.
     */
    suspend fun awaitBootstrap() {
        bootstrapComplete.await()
    }
}
