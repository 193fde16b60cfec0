/*
 * Defines the single Room database for the app: its entity tables, schema version, type converters
 * and one DAO accessor per table. Callers get an instance through build, which opens the named
 * file from the application context. It registers the chain of step migrations so that an older
 * file is upgraded in place, and it adds a callback that writes the initial branding and schema
 * metadata rows only when the file is first created.
 */
package ng.research.physicsai.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.core.branding.BrandingSnapshot

/**
 * Version 17 must be the end of the migration chain registered in build. Changing any entity here
 * needs a version bump and a matching migration, or Room refuses to open an existing file. With
 * exportSchema set, Room writes the schema of each version to JSON at build time.
 */
@Database(
    entities = [
        BrandingEntity::class,
        TopicEntity::class,
        LessonEntity::class,
        VideoEntity::class,
        ExampleEntity::class,
        LectureNoteEntity::class,
        QuestionEntity::class,
        QuestionOptionEntity::class,
        ParticipantEntity::class,
        StudentAccountEntity::class,
        LoginEventEntity::class,
        PracticeSessionEntity::class,
        PracticeResponseEntity::class,
        TutorEventEntity::class,
        AssessmentInstrumentEntity::class,
        AssessmentItemEntity::class,
        AssessmentItemOptionEntity::class,
        AssessmentAttemptEntity::class,
        AssessmentResponseEntity::class,
        SelfEfficacyInstrumentEntity::class,
        SelfEfficacyItemEntity::class,
        SelfEfficacyOptionEntity::class,
        SelfEfficacySessionEntity::class,
        SelfEfficacyResponseEntity::class,
        StudentMasteryEntity::class,
        StudySettingsEntity::class,
        InterventionExposureEntity::class,
        DeviceRecoveryReportEntity::class,
        ResearcherSecurityStateEntity::class,
        ResearcherAuditLogEntity::class,
        ResearcherCredentialEntity::class,
        ResearchExportPackageEntity::class,
        DeviceHistoryEntity::class,
        SyncEventEntity::class,
        SyncConflictEntity::class,
        SyncMergeReportEntity::class,
        DeviceEntity::class,
        CalibrationMetricEntity::class,
        CalibrationRecordEntity::class,
        AssignmentEntity::class,
        ContentPackageEntity::class,
        StudentContentAvailabilityEntity::class,
        SyncOutboxEntity::class,
        LessonObjectiveEntity::class,
        TutorRuleEntity::class,
        CodingCommandEventEntity::class,
        SchemaMetaEntity::class
    ],
    version = 17,
    exportSchema = true
)
/**
 * These converters apply database-wide, so every entity and DAO can use the custom column types
 * they handle.
 */
@TypeConverters(ContentConverters::class)
abstract class PhysicsAiDatabase : RoomDatabase() {
    // Room generates the implementation of each abstract accessor below, and each DAO runs its
    // queries against this database instance.
    abstract fun brandingDao(): BrandingDao
    abstract fun topicDao(): TopicDao
    abstract fun lessonDao(): LessonDao
    abstract fun videoDao(): VideoDao
    abstract fun exampleDao(): ExampleDao
    abstract fun lectureNoteDao(): LectureNoteDao
    abstract fun questionDao(): QuestionDao
    abstract fun questionOptionDao(): QuestionOptionDao
    abstract fun participantDao(): ParticipantDao
    abstract fun studentAccountDao(): StudentAccountDao
    abstract fun loginEventDao(): LoginEventDao
    abstract fun practiceSessionDao(): PracticeSessionDao
    abstract fun practiceResponseDao(): PracticeResponseDao
    abstract fun tutorEventDao(): TutorEventDao
    abstract fun assessmentInstrumentDao(): AssessmentInstrumentDao
    abstract fun assessmentItemDao(): AssessmentItemDao
    abstract fun assessmentItemOptionDao(): AssessmentItemOptionDao
    abstract fun assessmentAttemptDao(): AssessmentAttemptDao
    abstract fun assessmentResponseDao(): AssessmentResponseDao
    abstract fun selfEfficacyInstrumentDao(): SelfEfficacyInstrumentDao
    abstract fun selfEfficacyItemDao(): SelfEfficacyItemDao
    abstract fun selfEfficacyOptionDao(): SelfEfficacyOptionDao
    abstract fun selfEfficacySessionDao(): SelfEfficacySessionDao
    abstract fun selfEfficacyResponseDao(): SelfEfficacyResponseDao
    abstract fun studentMasteryDao(): StudentMasteryDao
    abstract fun studySettingsDao(): StudySettingsDao
    abstract fun interventionExposureDao(): InterventionExposureDao
    abstract fun deviceRecoveryDao(): DeviceRecoveryDao
    abstract fun researcherSecurityStateDao(): ResearcherSecurityStateDao
    abstract fun researcherAuditLogDao(): ResearcherAuditLogDao
    abstract fun researcherCredentialDao(): ResearcherCredentialDao
    abstract fun researchExportDao(): ResearchExportDao
    abstract fun deviceHistoryDao(): DeviceHistoryDao
    abstract fun syncEventDao(): SyncEventDao
    abstract fun syncConflictDao(): SyncConflictDao
    abstract fun syncMergeReportDao(): SyncMergeReportDao
    abstract fun deviceDao(): DeviceDao
    abstract fun calibrationMetricDao(): CalibrationMetricDao
    abstract fun calibrationRecordDao(): CalibrationRecordDao
    abstract fun assignmentDao(): AssignmentDao
    abstract fun contentPackageDao(): ContentPackageDao
    abstract fun studentContentAvailabilityDao(): StudentContentAvailabilityDao
    abstract fun syncOutboxDao(): SyncOutboxDao
    abstract fun lessonObjectiveDao(): LessonObjectiveDao
    abstract fun tutorRuleDao(): TutorRuleDao
    abstract fun codingCommandEventDao(): CodingCommandEventDao
    abstract fun schemaMetaDao(): SchemaMetaDao

    companion object {
        /**
         * This is the on-disk file name. Renaming it makes Room create a new empty file, which
         * runs the seeding callback again and leaves the old data unread.
         */
        const val NAME: String = "physicsai.db"

        /**
         * It uses applicationContext so that the database never holds onto an Activity. Each call
         * builds a new instance, so callers should keep and share one. Room opens the file lazily
         * on first use; migrations run then, walking the steps in order, for example from 15 to 16
         * to 17 for a file at version 15. If a step is missing, opening fails because no
         * destructive fallback is set.
         */
        fun build(context: Context): PhysicsAiDatabase =
            Room.databaseBuilder(context.applicationContext, PhysicsAiDatabase::class.java, NAME)
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                    MIGRATION_15_16,
                    MIGRATION_16_17
                )
                .addCallback(BrandingSeedCallback())
                .build()
    }

    // Seeds the placeholder branding row and the schema metadata row on first creation.
    private class BrandingSeedCallback : Callback() {
        /**
         * Room calls this only when it creates the file, and never after a migration. An upgraded
         * database therefore gets these rows only through the migrations.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // These placeholder values fill the branding row until real branding is saved over row
            // 1.
            val b = BrandingSnapshot.placeholder()
            // The id is fixed at 1 so that the table holds one row. INSERT OR REPLACE overwrites
            // that row instead of failing on a key clash. Values are bound through ? placeholders
            // in column order, so the array order must match the column list.
            db.execSQL(
                "INSERT OR REPLACE INTO branding\n" +
                    "(id, visibleAppName, subtitle, welcomeMessage, institution, researcherName, academicSession, version)\n" +
                    "VALUES (1, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(
                    b.visibleAppName, b.subtitle, b.welcomeMessage, b.institution,
                    b.researcherName, b.academicSession, b.version
                )
            )
            // This records the schema version constant, the app version label and the creation
            // time in epoch milliseconds as the single metadata row with id 1, again replacing any
            // existing row.
            db.execSQL(
                "INSERT OR REPLACE INTO schema_meta (id, schemaVersion, appVersionName, recordedAtEpochMillis)\n" +
                    "VALUES (1, ?, ?, ?)",
                arrayOf<Any?>(
                    AppVersions.SCHEMA_VERSION,
                    "0.20.0-stage20",
                    System.currentTimeMillis()
                )
            )
        }
    }
}
