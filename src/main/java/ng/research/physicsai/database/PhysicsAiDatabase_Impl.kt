/*
 * Creates, checks and opens the app's 47-table SQLite schema through Room, and hands out one DAO
 * object per DAO interface. Room calls createOpenDelegate and drives the returned object.
 * createAllTables builds a new database, onOpen turns on foreign-key enforcement, and
 * onValidateSchema compares every live table with the shape written in createAllTables. The same
 * 47 table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one place has to
 * change in all five. Each DAO also has three matching pieces that change together: a lazy field,
 * a getRequiredTypeConverterClasses entry and an accessor.
 */
package ng.research.physicsai.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Each DAO is created on its first request and then reused for the life of this database object.
 * Kotlin's default lazy is synchronized, so threads that ask for the same DAO at the same moment
 * still get one shared instance. Nothing is built at construction time, and DAOs that are never
 * used are never created.
 *
 * The suppressions apply to every member of this class. The underscore-prefixed locals in
 * onValidateSchema, such as `_columnsBranding`, rely on the naming one.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName", "ktlint:standard:max-line-length", "ktlint:standard:property-naming")
class PhysicsAiDatabase_Impl : PhysicsAiDatabase() {
  // Lazily created data access object fields for the database, each built on first use.
  private val _brandingDao: Lazy<BrandingDao> = lazy {
    // Inside the lazy block, `this` still means the enclosing PhysicsAiDatabase_Impl and not the
    // Lazy wrapper. Each DAO implementation is therefore handed the database object itself.
    BrandingDao_Impl(this)
  }

  /**
   * Only the accessor methods at the end of the class read `.value` on these private fields. The
   * first accessor call for a DAO is what decides when that DAO gets built.
   */
  private val _schemaMetaDao: Lazy<SchemaMetaDao> = lazy {
    SchemaMetaDao_Impl(this)
  }

  private val _participantDao: Lazy<ParticipantDao> = lazy {
    ParticipantDao_Impl(this)
  }

  private val _studentAccountDao: Lazy<StudentAccountDao> = lazy {
    StudentAccountDao_Impl(this)
  }

  private val _researcherCredentialDao: Lazy<ResearcherCredentialDao> = lazy {
    ResearcherCredentialDao_Impl(this)
  }

  private val _deviceDao: Lazy<DeviceDao> = lazy {
    DeviceDao_Impl(this)
  }

  private val _deviceHistoryDao: Lazy<DeviceHistoryDao> = lazy {
    DeviceHistoryDao_Impl(this)
  }

  private val _loginEventDao: Lazy<LoginEventDao> = lazy {
    LoginEventDao_Impl(this)
  }

  private val _researcherSecurityStateDao: Lazy<ResearcherSecurityStateDao> = lazy {
    ResearcherSecurityStateDao_Impl(this)
  }

  private val _researcherAuditLogDao: Lazy<ResearcherAuditLogDao> = lazy {
    ResearcherAuditLogDao_Impl(this)
  }

  private val _topicDao: Lazy<TopicDao> = lazy {
    TopicDao_Impl(this)
  }

  private val _lessonDao: Lazy<LessonDao> = lazy {
    LessonDao_Impl(this)
  }

  private val _lessonObjectiveDao: Lazy<LessonObjectiveDao> = lazy {
    LessonObjectiveDao_Impl(this)
  }

  private val _lectureNoteDao: Lazy<LectureNoteDao> = lazy {
    LectureNoteDao_Impl(this)
  }

  private val _exampleDao: Lazy<ExampleDao> = lazy {
    ExampleDao_Impl(this)
  }

  private val _questionDao: Lazy<QuestionDao> = lazy {
    QuestionDao_Impl(this)
  }

  private val _questionOptionDao: Lazy<QuestionOptionDao> = lazy {
    QuestionOptionDao_Impl(this)
  }

  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  private val _assignmentDao: Lazy<AssignmentDao> = lazy {
    AssignmentDao_Impl(this)
  }

  private val _contentPackageDao: Lazy<ContentPackageDao> = lazy {
    ContentPackageDao_Impl(this)
  }

  private val _studentContentAvailabilityDao: Lazy<StudentContentAvailabilityDao> = lazy {
    StudentContentAvailabilityDao_Impl(this)
  }

  private val _tutorRuleDao: Lazy<TutorRuleDao> = lazy {
    TutorRuleDao_Impl(this)
  }

  private val _studentMasteryDao: Lazy<StudentMasteryDao> = lazy {
    StudentMasteryDao_Impl(this)
  }

  private val _tutorEventDao: Lazy<TutorEventDao> = lazy {
    TutorEventDao_Impl(this)
  }

  private val _studySettingsDao: Lazy<StudySettingsDao> = lazy {
    StudySettingsDao_Impl(this)
  }

  private val _codingCommandEventDao: Lazy<CodingCommandEventDao> = lazy {
    CodingCommandEventDao_Impl(this)
  }

  private val _practiceSessionDao: Lazy<PracticeSessionDao> = lazy {
    PracticeSessionDao_Impl(this)
  }

  private val _practiceResponseDao: Lazy<PracticeResponseDao> = lazy {
    PracticeResponseDao_Impl(this)
  }

  private val _assessmentInstrumentDao: Lazy<AssessmentInstrumentDao> = lazy {
    AssessmentInstrumentDao_Impl(this)
  }

  private val _assessmentItemDao: Lazy<AssessmentItemDao> = lazy {
    AssessmentItemDao_Impl(this)
  }

  private val _assessmentItemOptionDao: Lazy<AssessmentItemOptionDao> = lazy {
    AssessmentItemOptionDao_Impl(this)
  }

  private val _assessmentAttemptDao: Lazy<AssessmentAttemptDao> = lazy {
    AssessmentAttemptDao_Impl(this)
  }

  private val _assessmentResponseDao: Lazy<AssessmentResponseDao> = lazy {
    AssessmentResponseDao_Impl(this)
  }

  private val _selfEfficacyInstrumentDao: Lazy<SelfEfficacyInstrumentDao> = lazy {
    SelfEfficacyInstrumentDao_Impl(this)
  }

  private val _selfEfficacyItemDao: Lazy<SelfEfficacyItemDao> = lazy {
    SelfEfficacyItemDao_Impl(this)
  }

  private val _selfEfficacyOptionDao: Lazy<SelfEfficacyOptionDao> = lazy {
    SelfEfficacyOptionDao_Impl(this)
  }

  private val _selfEfficacySessionDao: Lazy<SelfEfficacySessionDao> = lazy {
    SelfEfficacySessionDao_Impl(this)
  }

  private val _selfEfficacyResponseDao: Lazy<SelfEfficacyResponseDao> = lazy {
    SelfEfficacyResponseDao_Impl(this)
  }

  private val _calibrationMetricDao: Lazy<CalibrationMetricDao> = lazy {
    CalibrationMetricDao_Impl(this)
  }

  private val _calibrationRecordDao: Lazy<CalibrationRecordDao> = lazy {
    CalibrationRecordDao_Impl(this)
  }

  private val _interventionExposureDao: Lazy<InterventionExposureDao> = lazy {
    InterventionExposureDao_Impl(this)
  }

  private val _researchExportDao: Lazy<ResearchExportDao> = lazy {
    ResearchExportDao_Impl(this)
  }

  private val _syncOutboxDao: Lazy<SyncOutboxDao> = lazy {
    SyncOutboxDao_Impl(this)
  }

  private val _syncEventDao: Lazy<SyncEventDao> = lazy {
    SyncEventDao_Impl(this)
  }

  private val _syncConflictDao: Lazy<SyncConflictDao> = lazy {
    SyncConflictDao_Impl(this)
  }

  private val _syncMergeReportDao: Lazy<SyncMergeReportDao> = lazy {
    SyncMergeReportDao_Impl(this)
  }

  /**
   * This is the last of the 47 DAO fields. Adding a DAO takes three matching edits: a lazy field
   * here, an entry in getRequiredTypeConverterClasses, and an overriding accessor.
   */
  private val _deviceRecoveryDao: Lazy<DeviceRecoveryDao> = lazy {
    DeviceRecoveryDao_Impl(this)
  }

  /**
   * Returns a new RoomOpenDelegate whose callbacks Room invokes while opening the database file.
   * createAllTables runs for a new file, onPreMigrate and onPostMigrate run around migrations,
   * onValidateSchema checks the resulting tables, and onOpen finishes opening.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The 17 is the schema version Room compares with the file's stored version to choose between
    // creating, migrating or just opening. The first hash literal is written into
    // room_master_table at the end of createAllTables, and Room checks the stored value against
    // it. The two must stay identical or opening fails the identity check.
    val _openDelegate = object : RoomOpenDelegate(17, "dd588122a8071e7d59e379f6afad4e44", "0e8883ca90b3dcfff7a61e3335d9a468") {
      // Runs on an empty database. Every statement uses IF NOT EXISTS, so a table that is already
      // present is left unchanged rather than failing the run. Its shape is then checked by
      // onValidateSchema. A table referenced by a foreign key is created earlier in this sequence
      // than the table that references it.
      override fun createAllTables(connection: SQLiteConnection) {
        // Every branding column is NOT NULL, so an insert that leaves any field unset is rejected
        // by SQLite. id is the only primary-key column and is declared INTEGER, so SQLite treats
        // it as an alias for the rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `branding` (`id` INTEGER NOT NULL, `visibleAppName` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `welcomeMessage` TEXT NOT NULL, `institution` TEXT NOT NULL, `researcherName` TEXT NOT NULL, `academicSession` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Uses the same single INTEGER key layout as branding. The schemaVersion column is an
        // ordinary INTEGER, and no constraint ties it to the version number passed to
        // RoomOpenDelegate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `schema_meta` (`id` INTEGER NOT NULL, `schemaVersion` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, `recordedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Eight tables reference participantId here with ON DELETE RESTRICT: student_accounts,
        // device_history, student_content_availability, practice_sessions, assessment_attempts,
        // self_efficacy_sessions, calibration_records and intervention_exposure_events. While
        // enforcement is on, a participant cannot be deleted while any row in those tables still
        // names it. The NOT NULL on the TEXT key matters because SQLite otherwise accepts NULL in
        // a primary key that is not INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `participants` (`participantId` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`participantId`))")
        // Worked case: a student_accounts row has participantId P1. DELETE FROM participants WHERE
        // participantId = 'P1' then fails with a foreign-key error. Changing P1's key also fails,
        // because ON UPDATE NO ACTION still requires a matching parent when the statement ends.
        // Inserting an account whose participantId is not in participants is rejected the same
        // way.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `student_accounts` (`userId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `passwordHashBase64` TEXT NOT NULL, `saltBase64` TEXT NOT NULL, `active` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // Indexes the child column of the foreign key above. Finding a participant's accounts, and
        // the RESTRICT check on participant deletes, can then avoid scanning the whole table. The
        // index is not UNIQUE, so one participant may own several accounts.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_student_accounts_participantId` ON `student_accounts` (`participantId`)")
        // Uses the same single INTEGER key layout as branding. The hash and salt are stored as
        // TEXT, and the schema places no check on their content or length. active is an INTEGER
        // flag, and nothing limits it to 0 or 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `researcher_credentials` (`id` INTEGER NOT NULL, `accessCodeHashBase64` TEXT NOT NULL, `saltBase64` TEXT NOT NULL, `label` TEXT NOT NULL, `active` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // devices is the parent of device_history through deviceId. No other table declares a
        // foreign key to devices, so the deviceId columns of login_events, tutor_events and other
        // tables may hold values that are absent here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`deviceId` TEXT NOT NULL, `firstSeenEpochMillis` INTEGER NOT NULL, `lastSeenEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, PRIMARY KEY(`deviceId`))")
        // Has two RESTRICT foreign keys, so a row needs both an existing participant and an
        // existing device. While the row exists it blocks deleting either parent. Changing either
        // parent's key also fails while a row here still names the old value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_history` (`id` TEXT NOT NULL, `participantId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `linkedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`deviceId`) REFERENCES `devices`(`deviceId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // There is one index per foreign-key column, here and on the next line. Without them, each
        // RESTRICT check on a participant or device delete would scan device_history.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_device_history_participantId` ON `device_history` (`participantId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_device_history_deviceId` ON `device_history` (`deviceId`)")
        // login_events has no foreign keys. userId and participantId are nullable and unchecked,
        // so rows can be written with neither set, or with ids found in no other table.
        // failureReason is also nullable. success is an INTEGER flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `login_events` (`eventId` TEXT NOT NULL, `role` TEXT NOT NULL, `userId` TEXT, `participantId` TEXT, `deviceId` TEXT NOT NULL, `success` INTEGER NOT NULL, `failureReason` TEXT, `timestampEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, PRIMARY KEY(`eventId`))")
        // The indexed column is nullable. SQLite keeps rows with NULL participantId in the index,
        // so lookups for NULL still work through it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_login_events_participantId` ON `login_events` (`participantId`)")
        // deviceId is required here but unchecked against devices. This plain index only speeds
        // lookups and enforces nothing.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_login_events_deviceId` ON `login_events` (`deviceId`)")
        // Time-ordered reads and range filters on timestampEpochMillis can use this index instead
        // of sorting the table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_login_events_timestampEpochMillis` ON `login_events` (`timestampEpochMillis`)")
        // Holds a failure counter and an optional lock time. lockedUntilEpochMillis is the only
        // nullable column, so it is the only field that may be left NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `researcher_security_state` (`id` INTEGER NOT NULL, `consecutiveFailedLogins` INTEGER NOT NULL, `lockedUntilEpochMillis` INTEGER, PRIMARY KEY(`id`))")
        // researcher_audit_logs has no foreign keys, so its rows stay put when the devices or
        // records they mention are removed. Every column is NOT NULL, including detail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `researcher_audit_logs` (`logId` TEXT NOT NULL, `operation` TEXT NOT NULL, `detail` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `timestampEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`logId`))")
        // Audit rows are found by time. The key column is a TEXT logId, so key order says nothing
        // about insertion order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_researcher_audit_logs_timestampEpochMillis` ON `researcher_audit_logs` (`timestampEpochMillis`)")
        // topics is the parent of lessons through topicId with ON DELETE RESTRICT. A topic that
        // still has lessons cannot be deleted. No other table has a foreign key to topics, even
        // where a topicId column exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`topicId` TEXT NOT NULL, `title` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`topicId`))")
        // lessons sits between two levels. It RESTRICTs on topics above it, and six tables below
        // CASCADE from it: lesson_objectives, lecture_notes, examples, questions, videos and
        // assignments. publishedAtEpochMillis is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`lessonId` TEXT NOT NULL, `topicId` TEXT NOT NULL, `title` TEXT NOT NULL, `workflowState` TEXT NOT NULL, `contentVersion` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `publishedAtEpochMillis` INTEGER, PRIMARY KEY(`lessonId`), FOREIGN KEY(`topicId`) REFERENCES `topics`(`topicId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // Supports listing a topic's lessons and checking the RESTRICT when a topic is deleted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_topicId` ON `lessons` (`topicId`)")
        // workflowState is indexed but has no CHECK constraint, so any text value is stored as
        // given.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_workflowState` ON `lessons` (`workflowState`)")
        // ON DELETE CASCADE means deleting a lesson removes its objectives in the same statement.
        // Worked case: a lesson with 3 objectives, 2 notes and 1 video loses all 6 child rows when
        // that one lesson row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lesson_objectives` (`objectiveId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `text` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`objectiveId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index lets the cascade find a lesson's objectives without scanning the table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lesson_objectives_lessonId` ON `lesson_objectives` (`lessonId`)")
        // lecture_notes has the same CASCADE tie to lessons. sortOrder is a plain INTEGER with no
        // uniqueness, so two notes of one lesson may share a position.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lecture_notes` (`noteId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `bodyText` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`noteId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lecture_notes_lessonId` ON `lecture_notes` (`lessonId`)")
        // examples has the same CASCADE tie to lessons as the other lesson content tables. Both
        // title and bodyText are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `examples` (`exampleId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `title` TEXT NOT NULL, `bodyText` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`exampleId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_examples_lessonId` ON `examples` (`lessonId`)")
        // questions is a CASCADE child of lessons and also a CASCADE parent of question_options,
        // so one lesson delete reaches two levels down.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`questionId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `stem` TEXT NOT NULL, `questionType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`questionId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_lessonId` ON `questions` (`lessonId`)")
        // Worked case: a lesson has 2 questions with 4 options each. Deleting the lesson removes
        // the 2 question rows, and the second cascade then removes all 8 option rows. correct is
        // an INTEGER flag, and nothing limits how many options of one question have it set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `question_options` (`optionId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `optionText` TEXT NOT NULL, `correct` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`optionId`), FOREIGN KEY(`questionId`) REFERENCES `questions`(`questionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index lets the second-level cascade find a question's options quickly.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_question_options_questionId` ON `question_options` (`questionId`)")
        // localFileName is plain TEXT. The SQL cascade from lessons removes only the video row and
        // does not touch any file on the device. durationSeconds is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`videoId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `title` TEXT NOT NULL, `localFileName` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`videoId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_videos_lessonId` ON `videos` (`lessonId`)")
        // practice_sessions.assignmentId is nullable and has no foreign key to this table.
        // Deleting an assignment, directly or through a lesson, therefore leaves sessions that
        // mention it unchanged.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assignments` (`assignmentId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `title` TEXT NOT NULL, `instructions` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`assignmentId`), FOREIGN KEY(`lessonId`) REFERENCES `lessons`(`lessonId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assignments_lessonId` ON `assignments` (`lessonId`)")
        // Keyed by packageRowId, with the (packageId, version) pair made unique by the next
        // statement. minSchemaVersion is a plain INTEGER that nothing in this class compares with
        // the version passed to RoomOpenDelegate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `content_packages` (`packageRowId` TEXT NOT NULL, `packageId` TEXT NOT NULL, `version` INTEGER NOT NULL, `checksumSha256` TEXT NOT NULL, `minSchemaVersion` INTEGER NOT NULL, `manifestJson` TEXT NOT NULL, `publishedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`packageRowId`))")
        // Worked case: rows (p1, 3) and (p1, 4) can coexist. A second (p1, 3) row under a
        // different packageRowId violates this index, so that insert fails. Under a REPLACE
        // conflict strategy, it deletes the older row instead.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_content_packages_packageId_version` ON `content_packages` (`packageId`, `version`)")
        // References participants but not content_packages. packageId and packageVersion are
        // stored as plain values, so an availability row can name a package that has no
        // content_packages row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `student_content_availability` (`availabilityId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `packageId` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `recordedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`availabilityId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // Single-column index on participantId, which is also the child column of the RESTRICT
        // key.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_student_content_availability_participantId` ON `student_content_availability` (`participantId`)")
        // A composite index that is not unique, so several rows for the same participant and
        // package are allowed, for example with different packageVersion values.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_student_content_availability_participantId_packageId` ON `student_content_availability` (`participantId`, `packageId`)")
        // tutor_rules has no foreign keys. topicId and lessonId are nullable and unchecked, so a
        // rule may name neither, one or both, and deleting a topic or lesson leaves its rules in
        // place. conditionJson and actionJson are required TEXT, and the schema does not parse
        // them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tutor_rules` (`ruleId` TEXT NOT NULL, `name` TEXT NOT NULL, `ruleType` TEXT NOT NULL, `topicId` TEXT, `lessonId` TEXT, `priority` INTEGER NOT NULL, `conditionJson` TEXT NOT NULL, `actionJson` TEXT NOT NULL, `ruleVersion` INTEGER NOT NULL, `workflowState` TEXT NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `publishedAtEpochMillis` INTEGER, PRIMARY KEY(`ruleId`))")
        // Supports filtering rules by workflowState. Like lessons, the value is free text.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_rules_workflowState` ON `tutor_rules` (`workflowState`)")
        // topicId is nullable, so rules with no topic share the NULL entry of this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_rules_topicId` ON `tutor_rules` (`topicId`)")
        // Ordered scans by priority can use this index instead of a sort. It does not make
        // priorities unique, so ties are possible.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_rules_priority` ON `tutor_rules` (`priority`)")
        // student_mastery has no foreign keys, but the next unique index allows at most one row
        // per participant and topic. latestScorePercent has no range check, so a value such as 120
        // or -5 is stored if written. misconceptionTag is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `student_mastery` (`masteryId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `topicId` TEXT NOT NULL, `latestScorePercent` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `misconceptionTag` TEXT, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`masteryId`))")
        // Worked case: (P1, T1) and (P1, T2) can coexist. A second (P1, T1) row with a new
        // masteryId violates the index, so new data for that pair has to update or replace the
        // existing row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_student_mastery_participantId_topicId` ON `student_mastery` (`participantId`, `topicId`)")
        // tutor_events has no foreign keys. ruleId, ruleVersion, topicId, lessonId and
        // contentVersion are nullable, while inputSnapshotJson and outputJson are required TEXT.
        // Deleting a rule, topic or lesson leaves these rows intact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tutor_events` (`eventId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `ruleId` TEXT, `ruleVersion` INTEGER, `topicId` TEXT, `lessonId` TEXT, `contentVersion` INTEGER, `inputSnapshotJson` TEXT NOT NULL, `outputJson` TEXT NOT NULL, `timestampEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, PRIMARY KEY(`eventId`))")
        // Supports reading one participant's events. participantId is unchecked against
        // participants.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_events_participantId` ON `tutor_events` (`participantId`)")
        // Time-ordered reads over events can use this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_events_timestampEpochMillis` ON `tutor_events` (`timestampEpochMillis`)")
        // ruleId is nullable, so events with no rule share the NULL entry of this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tutor_events_ruleId` ON `tutor_events` (`ruleId`)")
        // study_settings uses an INTEGER id like branding. protocolLockedAtEpochMillis and
        // protocolLockedByDeviceId are nullable, and no constraint ties them to the protocolLocked
        // flag. codingAssistanceLevel is free TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `study_settings` (`id` INTEGER NOT NULL, `codingModeEnabled` INTEGER NOT NULL, `codingAssistanceLevel` TEXT NOT NULL, `assessmentIntegrityModeActive` INTEGER NOT NULL, `protocolLocked` INTEGER NOT NULL, `protocolLockedAtEpochMillis` INTEGER, `protocolLockedByDeviceId` TEXT, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // coding_command_events has no foreign keys. Of its 15 columns, five are nullable:
        // commandType, errorMessage, errorType, guidanceContentId and acceptedCommand. retryCount
        // is a plain INTEGER with no lower bound.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `coding_command_events` (`eventId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `rawCommand` TEXT NOT NULL, `commandType` TEXT, `success` INTEGER NOT NULL, `outputText` TEXT NOT NULL, `errorMessage` TEXT, `errorType` TEXT, `guidanceLevel` TEXT NOT NULL, `guidanceContentId` TEXT, `retryCount` INTEGER NOT NULL, `acceptedCommand` TEXT, `timestampEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, PRIMARY KEY(`eventId`))")
        // Supports reading one participant's command events. Like tutor_events, participantId is
        // not checked.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_coding_command_events_participantId` ON `coding_command_events` (`participantId`)")
        // Time-ordered reads of command events can use this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_coding_command_events_timestampEpochMillis` ON `coding_command_events` (`timestampEpochMillis`)")
        // practice_sessions has a RESTRICT key on participants only. lessonId is required but has
        // no foreign key to lessons, so a lesson delete cascades through lesson content yet leaves
        // sessions that name that lesson. endedAtEpochMillis and scorePercent are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `practice_sessions` (`sessionId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `assignmentId` TEXT, `activityVersion` INTEGER NOT NULL, `startedAtEpochMillis` INTEGER NOT NULL, `endedAtEpochMillis` INTEGER, `scorePercent` INTEGER, `status` TEXT NOT NULL, `lastAutoSavedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`sessionId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // This index also serves the RESTRICT check when a participant is deleted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_practice_sessions_participantId` ON `practice_sessions` (`participantId`)")
        // lessonId is indexed for lookups only and is not enforced against lessons.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_practice_sessions_lessonId` ON `practice_sessions` (`lessonId`)")
        // status is free TEXT indexed for filtering, for example when selecting sessions in one
        // status.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_practice_sessions_status` ON `practice_sessions` (`status`)")
        // CASCADE from practice_sessions means deleting a session removes its responses.
        // questionId has no foreign key, so responses outlive deletion of the question or lesson
        // they answered. selectedOptionId and responseText are both nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `practice_responses` (`responseId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `questionVersion` INTEGER NOT NULL, `selectedOptionId` TEXT, `responseText` TEXT, `correct` INTEGER NOT NULL, `savedAtEpochMillis` INTEGER NOT NULL, `autoSaved` INTEGER NOT NULL, PRIMARY KEY(`responseId`), FOREIGN KEY(`sessionId`) REFERENCES `practice_sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index lets the session cascade find a session's responses quickly.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_practice_responses_sessionId` ON `practice_responses` (`sessionId`)")
        // Index on questionId for lookups. It is not unique, so one question can have many
        // responses.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_practice_responses_questionId` ON `practice_responses` (`questionId`)")
        // assessment_instruments is the CASCADE parent of assessment_items and the RESTRICT parent
        // of assessment_attempts and calibration_records. Worked case: an instrument with 10 items
        // and no attempts or calibration records can be deleted, and its items and their options
        // go with it. A single attempt referencing it makes the same delete fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assessment_instruments` (`instrumentId` TEXT NOT NULL, `assessmentType` TEXT NOT NULL, `title` TEXT NOT NULL, `instrumentVersion` INTEGER NOT NULL, `workflowState` TEXT NOT NULL, `attemptLimit` INTEGER NOT NULL, `timerSeconds` INTEGER, `scoringRule` TEXT NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `publishedAtEpochMillis` INTEGER, PRIMARY KEY(`instrumentId`))")
        // assessmentType is free TEXT indexed for filtering.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_instruments_assessmentType` ON `assessment_instruments` (`assessmentType`)")
        // Same workflowState index pattern as lessons and tutor_rules.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_instruments_workflowState` ON `assessment_instruments` (`workflowState`)")
        // assessment_items is a CASCADE child of assessment_instruments and a CASCADE parent of
        // assessment_item_options. itemVersion sits beside the parent's instrumentVersion, and no
        // constraint ties the two.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assessment_items` (`itemId` TEXT NOT NULL, `instrumentId` TEXT NOT NULL, `stem` TEXT NOT NULL, `itemType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `itemVersion` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`instrumentId`) REFERENCES `assessment_instruments`(`instrumentId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index lets the instrument cascade find an instrument's items.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_items_instrumentId` ON `assessment_items` (`instrumentId`)")
        // assessment_item_options is the third level of the instrument cascade. Deleting an
        // instrument with no attempts removes its items and, through them, these options.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assessment_item_options` (`optionId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `optionText` TEXT NOT NULL, `correct` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`optionId`), FOREIGN KEY(`itemId`) REFERENCES `assessment_items`(`itemId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_item_options_itemId` ON `assessment_item_options` (`itemId`)")
        // assessment_attempts has two RESTRICT keys, to participants and to
        // assessment_instruments. attemptNumber and the instrument's attemptLimit are plain
        // INTEGERs. The schema itself enforces neither the limit nor unique attempt numbers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assessment_attempts` (`attemptId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `instrumentId` TEXT NOT NULL, `instrumentVersion` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `attemptNumber` INTEGER NOT NULL, `status` TEXT NOT NULL, `scorePercent` INTEGER, `integrityModeActive` INTEGER NOT NULL, `startedAtEpochMillis` INTEGER NOT NULL, `endedAtEpochMillis` INTEGER, `lastAutoSavedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`attemptId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`instrumentId`) REFERENCES `assessment_instruments`(`instrumentId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // This index also serves the participant RESTRICT check.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_attempts_participantId` ON `assessment_attempts` (`participantId`)")
        // This index also serves the RESTRICT check when an instrument is deleted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_attempts_instrumentId` ON `assessment_attempts` (`instrumentId`)")
        // Status filter over attempts. The value is free TEXT.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_attempts_status` ON `assessment_attempts` (`status`)")
        // CASCADE from assessment_attempts means deleting an attempt removes its responses. itemId
        // has no foreign key, so responses are not linked to assessment_items by any constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assessment_responses` (`responseId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemVersion` INTEGER NOT NULL, `selectedOptionId` TEXT, `responseText` TEXT, `correct` INTEGER NOT NULL, `savedAtEpochMillis` INTEGER NOT NULL, `autoSaved` INTEGER NOT NULL, PRIMARY KEY(`responseId`), FOREIGN KEY(`attemptId`) REFERENCES `assessment_attempts`(`attemptId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This index lets the attempt cascade find an attempt's responses.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_responses_attemptId` ON `assessment_responses` (`attemptId`)")
        // Index on itemId for lookups. It is not unique, so one item gets one response per attempt
        // or more.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assessment_responses_itemId` ON `assessment_responses` (`itemId`)")
        // Follows the same pattern as assessment_instruments. It is the CASCADE parent of
        // self_efficacy_items and the RESTRICT parent of self_efficacy_sessions, so an instrument
        // with any session cannot be deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `self_efficacy_instruments` (`instrumentId` TEXT NOT NULL, `title` TEXT NOT NULL, `instrumentVersion` INTEGER NOT NULL, `workflowState` TEXT NOT NULL, `administrationPoint` TEXT NOT NULL, `scoringRule` TEXT NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `publishedAtEpochMillis` INTEGER, PRIMARY KEY(`instrumentId`))")
        // administrationPoint is free TEXT indexed for filtering instruments.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_instruments_administrationPoint` ON `self_efficacy_instruments` (`administrationPoint`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_instruments_workflowState` ON `self_efficacy_instruments` (`workflowState`)")
        // self_efficacy_items is a CASCADE child of self_efficacy_instruments and a CASCADE parent
        // of self_efficacy_options.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `self_efficacy_items` (`itemId` TEXT NOT NULL, `instrumentId` TEXT NOT NULL, `stem` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `itemVersion` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`instrumentId`) REFERENCES `self_efficacy_instruments`(`instrumentId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_items_instrumentId` ON `self_efficacy_items` (`instrumentId`)")
        // numericValue is a required INTEGER with no range check. Options are the third level of
        // the self-efficacy cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `self_efficacy_options` (`optionId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `label` TEXT NOT NULL, `numericValue` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`optionId`), FOREIGN KEY(`itemId`) REFERENCES `self_efficacy_items`(`itemId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_options_itemId` ON `self_efficacy_options` (`itemId`)")
        // self_efficacy_sessions has two RESTRICT keys, to participants and to
        // self_efficacy_instruments. derivedScoreValue and endedAtEpochMillis are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `self_efficacy_sessions` (`sessionId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `instrumentId` TEXT NOT NULL, `instrumentVersion` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `status` TEXT NOT NULL, `derivedScoreValue` INTEGER, `startedAtEpochMillis` INTEGER NOT NULL, `endedAtEpochMillis` INTEGER, `lastAutoSavedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`sessionId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`instrumentId`) REFERENCES `self_efficacy_instruments`(`instrumentId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_sessions_participantId` ON `self_efficacy_sessions` (`participantId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_sessions_instrumentId` ON `self_efficacy_sessions` (`instrumentId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_sessions_status` ON `self_efficacy_sessions` (`status`)")
        // self_efficacy_responses is a CASCADE child of self_efficacy_sessions. selectedOptionId
        // is required here, unlike the nullable column of the same name in practice_responses and
        // assessment_responses, yet it has no foreign key to self_efficacy_options. rawValue is a
        // required INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `self_efficacy_responses` (`responseId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `selectedOptionId` TEXT NOT NULL, `rawValue` INTEGER NOT NULL, `savedAtEpochMillis` INTEGER NOT NULL, `autoSaved` INTEGER NOT NULL, PRIMARY KEY(`responseId`), FOREIGN KEY(`sessionId`) REFERENCES `self_efficacy_sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_responses_sessionId` ON `self_efficacy_responses` (`sessionId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_self_efficacy_responses_itemId` ON `self_efficacy_responses` (`itemId`)")
        // calibration_metrics is the parent of calibration_records through metricId with RESTRICT.
        // metricCode is free TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `calibration_metrics` (`metricId` TEXT NOT NULL, `label` TEXT NOT NULL, `metricVersion` INTEGER NOT NULL, `workflowState` TEXT NOT NULL, `metricCode` TEXT NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `publishedAtEpochMillis` INTEGER, PRIMARY KEY(`metricId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_metrics_workflowState` ON `calibration_metrics` (`workflowState`)")
        // calibration_records has three RESTRICT keys. Two of them map differently named columns:
        // assessmentInstrumentId to assessment_instruments.instrumentId, and calibrationMetricId
        // to calibration_metrics.metricId. assessmentAttemptId is nullable and indexed but has no
        // foreign key. actualScorePercent, calibrationResultValue and completedAtEpochMillis are
        // nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `calibration_records` (`recordId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `assessmentInstrumentId` TEXT NOT NULL, `assessmentInstrumentVersion` INTEGER NOT NULL, `assessmentAttemptId` TEXT, `calibrationMetricId` TEXT NOT NULL, `calibrationMetricVersion` INTEGER NOT NULL, `administrationPoint` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `rawPredictionPercent` INTEGER NOT NULL, `rawConfidencePercent` INTEGER NOT NULL, `actualScorePercent` INTEGER, `calibrationResultValue` INTEGER, `status` TEXT NOT NULL, `predictedAtEpochMillis` INTEGER NOT NULL, `completedAtEpochMillis` INTEGER, PRIMARY KEY(`recordId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`assessmentInstrumentId`) REFERENCES `assessment_instruments`(`instrumentId`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`calibrationMetricId`) REFERENCES `calibration_metrics`(`metricId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_records_participantId` ON `calibration_records` (`participantId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_records_assessmentInstrumentId` ON `calibration_records` (`assessmentInstrumentId`)")
        // assessmentAttemptId is nullable, so records with no attempt share the NULL entry of this
        // index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_records_assessmentAttemptId` ON `calibration_records` (`assessmentAttemptId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_records_calibrationMetricId` ON `calibration_records` (`calibrationMetricId`)")
        // status is free TEXT indexed for filtering records.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calibration_records_status` ON `calibration_records` (`status`)")
        // intervention_exposure_events has a RESTRICT key on participants. targetId, targetVersion
        // and durationMillis are nullable, so an event may carry none of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intervention_exposure_events` (`eventId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `targetId` TEXT, `targetVersion` INTEGER, `durationMillis` INTEGER, `timestampEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`participantId`) REFERENCES `participants`(`participantId`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_intervention_exposure_events_participantId` ON `intervention_exposure_events` (`participantId`)")
        // eventType is free TEXT indexed for filtering.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_intervention_exposure_events_eventType` ON `intervention_exposure_events` (`eventType`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_intervention_exposure_events_timestampEpochMillis` ON `intervention_exposure_events` (`timestampEpochMillis`)")
        // research_export_packages has no foreign keys, and participantId is nullable.
        // recordCount, encrypted and schemaVersion are required INTEGERs stored exactly as
        // written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `research_export_packages` (`exportPackageId` TEXT NOT NULL, `studyId` TEXT NOT NULL, `participantId` TEXT, `sourceDeviceId` TEXT NOT NULL, `format` TEXT NOT NULL, `datasetKind` TEXT NOT NULL, `checksumSha256` TEXT NOT NULL, `recordCount` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, `schemaVersion` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`exportPackageId`))")
        // Time-ordered listing of export packages can use this index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_research_export_packages_createdAtEpochMillis` ON `research_export_packages` (`createdAtEpochMillis`)")
        // Index on sourceDeviceId for lookups. It is not checked against devices.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_research_export_packages_sourceDeviceId` ON `research_export_packages` (`sourceDeviceId`)")
        // sync_outbox has no foreign keys. Of its 15 columns, four are nullable: participantId,
        // lastSyncAttemptAtEpochMillis, lastSyncError and serverAcknowledgedAtEpochMillis.
        // recordId is made unique by the next statement.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_outbox` (`outboxId` TEXT NOT NULL, `recordId` TEXT NOT NULL, `entityTable` TEXT NOT NULL, `recordType` TEXT NOT NULL, `participantId` TEXT, `deviceId` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `payloadChecksumSha256` TEXT NOT NULL, `syncState` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, `lastSyncAttemptAtEpochMillis` INTEGER, `syncAttemptCount` INTEGER NOT NULL, `lastSyncError` TEXT, `serverAcknowledgedAtEpochMillis` INTEGER, PRIMARY KEY(`outboxId`))")
        // Worked case: an outbox row exists for record R1. A second insert with recordId R1 under
        // a new outboxId fails. Under a REPLACE conflict strategy it deletes the first row
        // instead, so at most one outbox row per record remains.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_outbox_recordId` ON `sync_outbox` (`recordId`)")
        // syncState is free TEXT indexed for selecting rows in a given state.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_outbox_syncState` ON `sync_outbox` (`syncState`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_outbox_participantId` ON `sync_outbox` (`participantId`)")
        // Supports ordering or range filtering outbox rows by updatedAtEpochMillis.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_outbox_updatedAtEpochMillis` ON `sync_outbox` (`updatedAtEpochMillis`)")
        // sync_events has no foreign keys. detail is the only nullable column. recordId is not
        // unique, so one record can collect many events.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_events` (`eventId` TEXT NOT NULL, `recordId` TEXT NOT NULL, `sourceDeviceId` TEXT NOT NULL, `operation` TEXT NOT NULL, `detail` TEXT, `timestampEpochMillis` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, `schemaVersion` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
        // Non-unique index, unlike the unique recordId index on sync_outbox.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_events_recordId` ON `sync_events` (`recordId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_events_timestampEpochMillis` ON `sync_events` (`timestampEpochMillis`)")
        // sync_conflicts stores both payloads as required TEXT. recordId is not unique, so the
        // same record may have several conflict rows. resolutionState is free TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_conflicts` (`conflictId` TEXT NOT NULL, `recordId` TEXT NOT NULL, `entityTable` TEXT NOT NULL, `localPayloadJson` TEXT NOT NULL, `remotePayloadJson` TEXT NOT NULL, `sourceDeviceId` TEXT NOT NULL, `detectedAtEpochMillis` INTEGER NOT NULL, `resolutionState` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`conflictId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_recordId` ON `sync_conflicts` (`recordId`)")
        // Supports selecting conflicts in one resolution state.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_conflicts_resolutionState` ON `sync_conflicts` (`resolutionState`)")
        // The counts are separate required INTEGERs, and no constraint makes their parts add up to
        // recordsExamined. participantIdsCsv is a single TEXT value, not a linked table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_merge_reports` (`reportId` TEXT NOT NULL, `packageId` TEXT NOT NULL, `recordsExamined` INTEGER NOT NULL, `newRecords` INTEGER NOT NULL, `alreadyKnown` INTEGER NOT NULL, `conflicts` INTEGER NOT NULL, `rejected` INTEGER NOT NULL, `participantIdsCsv` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`reportId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sync_merge_reports_createdAtEpochMillis` ON `sync_merge_reports` (`createdAtEpochMillis`)")
        // device_recovery_reports has no foreign keys. participantId, previousDeviceId and
        // newDeviceId are required TEXT but unchecked against participants or devices.
        // participantIdValidated is an INTEGER flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_recovery_reports` (`reportId` TEXT NOT NULL, `backupId` TEXT NOT NULL, `participantId` TEXT NOT NULL, `previousDeviceId` TEXT NOT NULL, `newDeviceId` TEXT NOT NULL, `recordsRestored` INTEGER NOT NULL, `participantIdValidated` INTEGER NOT NULL, `ingestionMethod` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`reportId`))")
        // Index on participantId for lookups. It is unchecked against participants.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_device_recovery_reports_participantId` ON `device_recovery_reports` (`participantId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_device_recovery_reports_createdAtEpochMillis` ON `device_recovery_reports` (`createdAtEpochMillis`)")
        // room_master_table is created without backticks and outside the 47 entity tables.
        // dropAllTables does not drop it, the invalidation tracker does not track it, and
        // clearAllTables does not clear it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables again
        // overwrites the stored hash instead of adding a second row. The literal must equal the
        // first hash given to RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd588122a8071e7d59e379f6afad4e44')")
      }

      // Drops the 47 entity tables in the order they are created. IF EXISTS lets it run against a
      // partial schema. SQLite removes each table's indices with the table, so no DROP INDEX is
      // needed. room_master_table is left in place.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `branding`")
        connection.execSQL("DROP TABLE IF EXISTS `schema_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `participants`")
        connection.execSQL("DROP TABLE IF EXISTS `student_accounts`")
        connection.execSQL("DROP TABLE IF EXISTS `researcher_credentials`")
        connection.execSQL("DROP TABLE IF EXISTS `devices`")
        connection.execSQL("DROP TABLE IF EXISTS `device_history`")
        connection.execSQL("DROP TABLE IF EXISTS `login_events`")
        connection.execSQL("DROP TABLE IF EXISTS `researcher_security_state`")
        connection.execSQL("DROP TABLE IF EXISTS `researcher_audit_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `topics`")
        connection.execSQL("DROP TABLE IF EXISTS `lessons`")
        connection.execSQL("DROP TABLE IF EXISTS `lesson_objectives`")
        connection.execSQL("DROP TABLE IF EXISTS `lecture_notes`")
        connection.execSQL("DROP TABLE IF EXISTS `examples`")
        connection.execSQL("DROP TABLE IF EXISTS `questions`")
        connection.execSQL("DROP TABLE IF EXISTS `question_options`")
        connection.execSQL("DROP TABLE IF EXISTS `videos`")
        connection.execSQL("DROP TABLE IF EXISTS `assignments`")
        connection.execSQL("DROP TABLE IF EXISTS `content_packages`")
        connection.execSQL("DROP TABLE IF EXISTS `student_content_availability`")
        connection.execSQL("DROP TABLE IF EXISTS `tutor_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `student_mastery`")
        connection.execSQL("DROP TABLE IF EXISTS `tutor_events`")
        connection.execSQL("DROP TABLE IF EXISTS `study_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `coding_command_events`")
        connection.execSQL("DROP TABLE IF EXISTS `practice_sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `practice_responses`")
        connection.execSQL("DROP TABLE IF EXISTS `assessment_instruments`")
        connection.execSQL("DROP TABLE IF EXISTS `assessment_items`")
        connection.execSQL("DROP TABLE IF EXISTS `assessment_item_options`")
        connection.execSQL("DROP TABLE IF EXISTS `assessment_attempts`")
        connection.execSQL("DROP TABLE IF EXISTS `assessment_responses`")
        connection.execSQL("DROP TABLE IF EXISTS `self_efficacy_instruments`")
        connection.execSQL("DROP TABLE IF EXISTS `self_efficacy_items`")
        connection.execSQL("DROP TABLE IF EXISTS `self_efficacy_options`")
        connection.execSQL("DROP TABLE IF EXISTS `self_efficacy_sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `self_efficacy_responses`")
        connection.execSQL("DROP TABLE IF EXISTS `calibration_metrics`")
        connection.execSQL("DROP TABLE IF EXISTS `calibration_records`")
        connection.execSQL("DROP TABLE IF EXISTS `intervention_exposure_events`")
        connection.execSQL("DROP TABLE IF EXISTS `research_export_packages`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_outbox`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_events`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_conflicts`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_merge_reports`")
        connection.execSQL("DROP TABLE IF EXISTS `device_recovery_reports`")
      }

      // Empty, because tables come from createAllTables and no rows are seeded here.
      override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up each opened connection before it is used.
      override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares Room's change tracking on this connection for the table names passed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes FTS content-sync triggers left by Room.
      // createAllTables declares no FTS tables.
      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Empty, so nothing extra runs once migrations finish.
      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the 47 tables in creation order and returns at the first mismatch, so a later
      // broken table is reported only after earlier ones pass. Each block builds the expected
      // TableInfo from literals that must match the CREATE statement in createAllTables, reads the
      // live table, and compares the two. A true result with a null message means every table
      // matched.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBranding: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position,
        // default value and origin. Here id is NOT NULL with position 1, meaning the first and
        // only key column. The 0 on the other columns means they are not part of the key. The null
        // default matches the CREATE statement, which gives no DEFAULT.
        _columnsBranding.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("visibleAppName", TableInfo.Column("visibleAppName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("subtitle", TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("welcomeMessage", TableInfo.Column("welcomeMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("institution", TableInfo.Column("institution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("researcherName", TableInfo.Column("researcherName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("academicSession", TableInfo.Column("academicSession", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBranding.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets still take part in the comparison. If the live branding table gained a
        // foreign key or an index, the sets would differ and validation would fail.
        val _foreignKeysBranding: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBranding: MutableSet<TableInfo.Index> = mutableSetOf()
        // The first argument must equal the table name used in the CREATE statement.
        val _infoBranding: TableInfo = TableInfo("branding", _columnsBranding, _foreignKeysBranding, _indicesBranding)
        // read collects the live table's columns, foreign keys and indices. A table that does not
        // exist reads back with no columns and fails the comparison.
        val _existingBranding: TableInfo = read(connection, "branding")
        // Compares by value. A difference in any column attribute, foreign key or index makes this
        // branch return.
        if (!_infoBranding.equals(_existingBranding)) {
          // Room treats a false result as a failed schema check and shows this text. The message
          // names the table and its entity class, then prints the expected TableInfo after
          // Expected: and the live one after Found:. The two dumps can be compared line by line.
          return RoomOpenDelegate.ValidationResult(false, """
              |branding(ng.research.physicsai.database.BrandingEntity).
              | Expected:
              |""".trimMargin() + _infoBranding + """
              |
              | Found:
              |""".trimMargin() + _existingBranding)
        }
        // Same pattern for schema_meta: four columns, only id in the key, and no foreign keys or
        // indices expected.
        val _columnsSchemaMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSchemaMeta.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaMeta.put("schemaVersion", TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaMeta.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaMeta.put("recordedAtEpochMillis", TableInfo.Column("recordedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSchemaMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSchemaMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        // Table name literal that must match the schema_meta CREATE statement.
        val _infoSchemaMeta: TableInfo = TableInfo("schema_meta", _columnsSchemaMeta, _foreignKeysSchemaMeta, _indicesSchemaMeta)
        val _existingSchemaMeta: TableInfo = read(connection, "schema_meta")
        if (!_infoSchemaMeta.equals(_existingSchemaMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |schema_meta(ng.research.physicsai.database.SchemaMetaEntity).
              | Expected:
              |""".trimMargin() + _infoSchemaMeta + """
              |
              | Found:
              |""".trimMargin() + _existingSchemaMeta)
        }
        // participants expects no foreign keys or indices of its own. The indices on participantId
        // belong to the child tables and are checked in their blocks.
        val _columnsParticipants: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The TEXT key is marked NOT NULL with position 1, matching the NOT NULL in the CREATE
        // statement.
        _columnsParticipants.put("participantId", TableInfo.Column("participantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipants.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParticipants.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParticipants: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesParticipants: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoParticipants: TableInfo = TableInfo("participants", _columnsParticipants, _foreignKeysParticipants, _indicesParticipants)
        val _existingParticipants: TableInfo = read(connection, "participants")
        if (!_infoParticipants.equals(_existingParticipants)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |participants(ng.research.physicsai.database.ParticipantEntity).
              | Expected:
              |""".trimMargin() + _infoParticipants + """
              |
              | Found:
              |""".trimMargin() + _existingParticipants)
        }
        // This is the first block with a foreign key and an index. Both must match the
        // student_accounts CREATE statement exactly, including the index name.
        val _columnsStudentAccounts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStudentAccounts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentAccounts.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentAccounts.put("passwordHashBase64", TableInfo.Column("passwordHashBase64", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentAccounts.put("saltBase64", TableInfo.Column("saltBase64", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentAccounts.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentAccounts.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudentAccounts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. Changing RESTRICT in the CREATE statement without
        // changing it here would make the comparison fail.
        _foreignKeysStudentAccounts.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        val _indicesStudentAccounts: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are index name, unique flag, columns and sort orders. false matches
        // the plain CREATE INDEX. ASC is listed because no order is written in the statement.
        _indicesStudentAccounts.add(TableInfo.Index("index_student_accounts_participantId", false, listOf("participantId"), listOf("ASC")))
        val _infoStudentAccounts: TableInfo = TableInfo("student_accounts", _columnsStudentAccounts, _foreignKeysStudentAccounts, _indicesStudentAccounts)
        val _existingStudentAccounts: TableInfo = read(connection, "student_accounts")
        if (!_infoStudentAccounts.equals(_existingStudentAccounts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |student_accounts(ng.research.physicsai.database.StudentAccountEntity).
              | Expected:
              |""".trimMargin() + _infoStudentAccounts + """
              |
              | Found:
              |""".trimMargin() + _existingStudentAccounts)
        }
        // Six columns with id as the only key column, and no foreign keys or indices expected.
        val _columnsResearcherCredentials: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsResearcherCredentials.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherCredentials.put("accessCodeHashBase64", TableInfo.Column("accessCodeHashBase64", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherCredentials.put("saltBase64", TableInfo.Column("saltBase64", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherCredentials.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // active is NOT NULL INTEGER. The expected type is INTEGER whatever Kotlin type the entity
        // uses for it.
        _columnsResearcherCredentials.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherCredentials.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResearcherCredentials: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResearcherCredentials: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResearcherCredentials: TableInfo = TableInfo("researcher_credentials", _columnsResearcherCredentials, _foreignKeysResearcherCredentials, _indicesResearcherCredentials)
        val _existingResearcherCredentials: TableInfo = read(connection, "researcher_credentials")
        if (!_infoResearcherCredentials.equals(_existingResearcherCredentials)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |researcher_credentials(ng.research.physicsai.database.ResearcherCredentialEntity).
              | Expected:
              |""".trimMargin() + _infoResearcherCredentials + """
              |
              | Found:
              |""".trimMargin() + _existingResearcherCredentials)
        }
        // devices expects no indices. Lookups by deviceId from device_history use that table's own
        // index.
        val _columnsDevices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDevices.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("firstSeenEpochMillis", TableInfo.Column("firstSeenEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("lastSeenEpochMillis", TableInfo.Column("lastSeenEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevices: TableInfo = TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices)
        val _existingDevices: TableInfo = read(connection, "devices")
        if (!_infoDevices.equals(_existingDevices)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |devices(ng.research.physicsai.database.DeviceEntity).
              | Expected:
              |""".trimMargin() + _infoDevices + """
              |
              | Found:
              |""".trimMargin() + _existingDevices)
        }
        // device_history has a TEXT id with key position 1, plus two foreign keys and two indices,
        // all matching the CREATE statement.
        val _columnsDeviceHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeviceHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceHistory.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceHistory.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceHistory.put("linkedAtEpochMillis", TableInfo.Column("linkedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // RESTRICT on participants, mapping participantId to participantId.
        _foreignKeysDeviceHistory.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        // RESTRICT on devices. A set of two keys is compared as a whole, so order of adding does
        // not matter.
        _foreignKeysDeviceHistory.add(TableInfo.ForeignKey("devices", "RESTRICT", "NO ACTION", listOf("deviceId"), listOf("deviceId")))
        val _indicesDeviceHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        // The two single-column indices must keep these exact names, since names take part in the
        // comparison.
        _indicesDeviceHistory.add(TableInfo.Index("index_device_history_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesDeviceHistory.add(TableInfo.Index("index_device_history_deviceId", false, listOf("deviceId"), listOf("ASC")))
        val _infoDeviceHistory: TableInfo = TableInfo("device_history", _columnsDeviceHistory, _foreignKeysDeviceHistory, _indicesDeviceHistory)
        val _existingDeviceHistory: TableInfo = read(connection, "device_history")
        if (!_infoDeviceHistory.equals(_existingDeviceHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |device_history(ng.research.physicsai.database.DeviceHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceHistory + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceHistory)
        }
        // Nullable columns carry false as the NOT NULL flag: userId, participantId and
        // failureReason. Making one of them NOT NULL in the CREATE statement requires the same
        // change here.
        val _columnsLoginEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLoginEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("participantId", TableInfo.Column("participantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("success", TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("failureReason", TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginEvents.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // login_events has no foreign keys, and this empty set must stay empty unless the CREATE
        // statement gains one.
        val _foreignKeysLoginEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLoginEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        // The three indices are listed here, and each must exist under exactly this name.
        _indicesLoginEvents.add(TableInfo.Index("index_login_events_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesLoginEvents.add(TableInfo.Index("index_login_events_deviceId", false, listOf("deviceId"), listOf("ASC")))
        _indicesLoginEvents.add(TableInfo.Index("index_login_events_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        val _infoLoginEvents: TableInfo = TableInfo("login_events", _columnsLoginEvents, _foreignKeysLoginEvents, _indicesLoginEvents)
        val _existingLoginEvents: TableInfo = read(connection, "login_events")
        if (!_infoLoginEvents.equals(_existingLoginEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |login_events(ng.research.physicsai.database.LoginEventEntity).
              | Expected:
              |""".trimMargin() + _infoLoginEvents + """
              |
              | Found:
              |""".trimMargin() + _existingLoginEvents)
        }
        // Three columns, with lockedUntilEpochMillis the only one whose NOT NULL flag is false.
        val _columnsResearcherSecurityState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsResearcherSecurityState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherSecurityState.put("consecutiveFailedLogins", TableInfo.Column("consecutiveFailedLogins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherSecurityState.put("lockedUntilEpochMillis", TableInfo.Column("lockedUntilEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResearcherSecurityState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResearcherSecurityState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoResearcherSecurityState: TableInfo = TableInfo("researcher_security_state", _columnsResearcherSecurityState, _foreignKeysResearcherSecurityState, _indicesResearcherSecurityState)
        val _existingResearcherSecurityState: TableInfo = read(connection, "researcher_security_state")
        if (!_infoResearcherSecurityState.equals(_existingResearcherSecurityState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |researcher_security_state(ng.research.physicsai.database.ResearcherSecurityStateEntity).
              | Expected:
              |""".trimMargin() + _infoResearcherSecurityState + """
              |
              | Found:
              |""".trimMargin() + _existingResearcherSecurityState)
        }
        // Five required columns and one index on timestampEpochMillis, with no foreign keys.
        val _columnsResearcherAuditLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsResearcherAuditLogs.put("logId", TableInfo.Column("logId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherAuditLogs.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherAuditLogs.put("detail", TableInfo.Column("detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherAuditLogs.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearcherAuditLogs.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResearcherAuditLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResearcherAuditLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesResearcherAuditLogs.add(TableInfo.Index("index_researcher_audit_logs_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        val _infoResearcherAuditLogs: TableInfo = TableInfo("researcher_audit_logs", _columnsResearcherAuditLogs, _foreignKeysResearcherAuditLogs, _indicesResearcherAuditLogs)
        val _existingResearcherAuditLogs: TableInfo = read(connection, "researcher_audit_logs")
        if (!_infoResearcherAuditLogs.equals(_existingResearcherAuditLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |researcher_audit_logs(ng.research.physicsai.database.ResearcherAuditLogEntity).
              | Expected:
              |""".trimMargin() + _infoResearcherAuditLogs + """
              |
              | Found:
              |""".trimMargin() + _existingResearcherAuditLogs)
        }
        // topics expects no foreign keys or indices. The RESTRICT that protects it is declared on
        // lessons.
        val _columnsTopics: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTopics.put("topicId", TableInfo.Column("topicId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopics.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopics.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTopics.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopics: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTopics: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTopics: TableInfo = TableInfo("topics", _columnsTopics, _foreignKeysTopics, _indicesTopics)
        val _existingTopics: TableInfo = read(connection, "topics")
        if (!_infoTopics.equals(_existingTopics)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |topics(ng.research.physicsai.database.TopicEntity).
              | Expected:
              |""".trimMargin() + _infoTopics + """
              |
              | Found:
              |""".trimMargin() + _existingTopics)
        }
        // lessons expects one RESTRICT key up to topics and two single-column indices.
        val _columnsLessons: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLessons.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("workflowState", TableInfo.Column("workflowState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("contentVersion", TableInfo.Column("contentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessons.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // publishedAtEpochMillis is the only column with false as its NOT NULL flag.
        _columnsLessons.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLessons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // RESTRICT on topics. The CASCADE keys pointing down at lessons are checked in the child
        // tables' blocks.
        _foreignKeysLessons.add(TableInfo.ForeignKey("topics", "RESTRICT", "NO ACTION", listOf("topicId"), listOf("topicId")))
        val _indicesLessons: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLessons.add(TableInfo.Index("index_lessons_topicId", false, listOf("topicId"), listOf("ASC")))
        // The workflowState index is part of the expected shape, so dropping it from the CREATE
        // statement would fail validation.
        _indicesLessons.add(TableInfo.Index("index_lessons_workflowState", false, listOf("workflowState"), listOf("ASC")))
        val _infoLessons: TableInfo = TableInfo("lessons", _columnsLessons, _foreignKeysLessons, _indicesLessons)
        val _existingLessons: TableInfo = read(connection, "lessons")
        if (!_infoLessons.equals(_existingLessons)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lessons(ng.research.physicsai.database.LessonEntity).
              | Expected:
              |""".trimMargin() + _infoLessons + """
              |
              | Found:
              |""".trimMargin() + _existingLessons)
        }
        // The lesson_objectives block records CASCADE as the ON DELETE action. The same check
        // follows for the other lesson children below.
        val _columnsLessonObjectives: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLessonObjectives.put("objectiveId", TableInfo.Column("objectiveId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonObjectives.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonObjectives.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLessonObjectives.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLessonObjectives: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE on delete and NO ACTION on update, with lessonId mapped to lessonId.
        _foreignKeysLessonObjectives.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesLessonObjectives: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLessonObjectives.add(TableInfo.Index("index_lesson_objectives_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoLessonObjectives: TableInfo = TableInfo("lesson_objectives", _columnsLessonObjectives, _foreignKeysLessonObjectives, _indicesLessonObjectives)
        val _existingLessonObjectives: TableInfo = read(connection, "lesson_objectives")
        if (!_infoLessonObjectives.equals(_existingLessonObjectives)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lesson_objectives(ng.research.physicsai.database.LessonObjectiveEntity).
              | Expected:
              |""".trimMargin() + _infoLessonObjectives + """
              |
              | Found:
              |""".trimMargin() + _existingLessonObjectives)
        }
        // Same shape check for lecture_notes: one CASCADE key to lessons and one index.
        val _columnsLectureNotes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLectureNotes.put("noteId", TableInfo.Column("noteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLectureNotes.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLectureNotes.put("bodyText", TableInfo.Column("bodyText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLectureNotes.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLectureNotes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysLectureNotes.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesLectureNotes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLectureNotes.add(TableInfo.Index("index_lecture_notes_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoLectureNotes: TableInfo = TableInfo("lecture_notes", _columnsLectureNotes, _foreignKeysLectureNotes, _indicesLectureNotes)
        val _existingLectureNotes: TableInfo = read(connection, "lecture_notes")
        if (!_infoLectureNotes.equals(_existingLectureNotes)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lecture_notes(ng.research.physicsai.database.LectureNoteEntity).
              | Expected:
              |""".trimMargin() + _infoLectureNotes + """
              |
              | Found:
              |""".trimMargin() + _existingLectureNotes)
        }
        // Same shape check for examples, with title and bodyText both required.
        val _columnsExamples: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExamples.put("exampleId", TableInfo.Column("exampleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExamples.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExamples.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExamples.put("bodyText", TableInfo.Column("bodyText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExamples.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExamples: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysExamples.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesExamples: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExamples.add(TableInfo.Index("index_examples_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoExamples: TableInfo = TableInfo("examples", _columnsExamples, _foreignKeysExamples, _indicesExamples)
        val _existingExamples: TableInfo = read(connection, "examples")
        if (!_infoExamples.equals(_existingExamples)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |examples(ng.research.physicsai.database.ExampleEntity).
              | Expected:
              |""".trimMargin() + _infoExamples + """
              |
              | Found:
              |""".trimMargin() + _existingExamples)
        }
        // questions must show CASCADE to lessons. Its own CASCADE parent role is checked in the
        // question_options block.
        val _columnsQuestions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestions.put("questionId", TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("stem", TableInfo.Column("stem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("questionType", TableInfo.Column("questionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysQuestions.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesQuestions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuestions.add(TableInfo.Index("index_questions_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoQuestions: TableInfo = TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions)
        val _existingQuestions: TableInfo = read(connection, "questions")
        if (!_infoQuestions.equals(_existingQuestions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |questions(ng.research.physicsai.database.QuestionEntity).
              | Expected:
              |""".trimMargin() + _infoQuestions + """
              |
              | Found:
              |""".trimMargin() + _existingQuestions)
        }
        // question_options has one CASCADE key to questions. correct is a required INTEGER column.
        val _columnsQuestionOptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestionOptions.put("optionId", TableInfo.Column("optionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionOptions.put("questionId", TableInfo.Column("questionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionOptions.put("optionText", TableInfo.Column("optionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionOptions.put("correct", TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionOptions.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionOptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // questionId maps to questions.questionId with CASCADE on delete.
        _foreignKeysQuestionOptions.add(TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION", listOf("questionId"), listOf("questionId")))
        val _indicesQuestionOptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuestionOptions.add(TableInfo.Index("index_question_options_questionId", false, listOf("questionId"), listOf("ASC")))
        val _infoQuestionOptions: TableInfo = TableInfo("question_options", _columnsQuestionOptions, _foreignKeysQuestionOptions, _indicesQuestionOptions)
        val _existingQuestionOptions: TableInfo = read(connection, "question_options")
        if (!_infoQuestionOptions.equals(_existingQuestionOptions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |question_options(ng.research.physicsai.database.QuestionOptionEntity).
              | Expected:
              |""".trimMargin() + _infoQuestionOptions + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionOptions)
        }
        // videos has required localFileName and durationSeconds, and one CASCADE key to lessons.
        val _columnsVideos: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideos.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("localFileName", TableInfo.Column("localFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideos: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysVideos.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesVideos: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVideos.add(TableInfo.Index("index_videos_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoVideos: TableInfo = TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos)
        val _existingVideos: TableInfo = read(connection, "videos")
        if (!_infoVideos.equals(_existingVideos)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |videos(ng.research.physicsai.database.VideoEntity).
              | Expected:
              |""".trimMargin() + _infoVideos + """
              |
              | Found:
              |""".trimMargin() + _existingVideos)
        }
        // assignments has the same CASCADE key and index pattern as the other lesson children.
        val _columnsAssignments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssignments.put("assignmentId", TableInfo.Column("assignmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssignments.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssignments.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssignments.put("instructions", TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssignments.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssignments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAssignments.add(TableInfo.ForeignKey("lessons", "CASCADE", "NO ACTION", listOf("lessonId"), listOf("lessonId")))
        val _indicesAssignments: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssignments.add(TableInfo.Index("index_assignments_lessonId", false, listOf("lessonId"), listOf("ASC")))
        val _infoAssignments: TableInfo = TableInfo("assignments", _columnsAssignments, _foreignKeysAssignments, _indicesAssignments)
        val _existingAssignments: TableInfo = read(connection, "assignments")
        if (!_infoAssignments.equals(_existingAssignments)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assignments(ng.research.physicsai.database.AssignmentEntity).
              | Expected:
              |""".trimMargin() + _infoAssignments + """
              |
              | Found:
              |""".trimMargin() + _existingAssignments)
        }
        // The unique flag true on the composite index must match CREATE UNIQUE INDEX. Columns and
        // orders are lists in index order, so (packageId, version) and (version, packageId) would
        // not match.
        val _columnsContentPackages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContentPackages.put("packageRowId", TableInfo.Column("packageRowId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("packageId", TableInfo.Column("packageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("checksumSha256", TableInfo.Column("checksumSha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("minSchemaVersion", TableInfo.Column("minSchemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("manifestJson", TableInfo.Column("manifestJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPackages.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentPackages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContentPackages: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both columns are listed with ASC, in the same order as the CREATE statement.
        _indicesContentPackages.add(TableInfo.Index("index_content_packages_packageId_version", true, listOf("packageId", "version"), listOf("ASC", "ASC")))
        val _infoContentPackages: TableInfo = TableInfo("content_packages", _columnsContentPackages, _foreignKeysContentPackages, _indicesContentPackages)
        val _existingContentPackages: TableInfo = read(connection, "content_packages")
        if (!_infoContentPackages.equals(_existingContentPackages)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |content_packages(ng.research.physicsai.database.ContentPackageEntity).
              | Expected:
              |""".trimMargin() + _infoContentPackages + """
              |
              | Found:
              |""".trimMargin() + _existingContentPackages)
        }
        // student_content_availability expects one RESTRICT key and two indices.
        val _columnsStudentContentAvailability: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStudentContentAvailability.put("availabilityId", TableInfo.Column("availabilityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentContentAvailability.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentContentAvailability.put("packageId", TableInfo.Column("packageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentContentAvailability.put("packageVersion", TableInfo.Column("packageVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentContentAvailability.put("recordedAtEpochMillis", TableInfo.Column("recordedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudentContentAvailability: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysStudentContentAvailability.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        val _indicesStudentContentAvailability: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesStudentContentAvailability.add(TableInfo.Index("index_student_content_availability_participantId", false, listOf("participantId"), listOf("ASC")))
        // The composite index is non-unique, matching the plain CREATE INDEX.
        _indicesStudentContentAvailability.add(TableInfo.Index("index_student_content_availability_participantId_packageId", false, listOf("participantId", "packageId"), listOf("ASC", "ASC")))
        val _infoStudentContentAvailability: TableInfo = TableInfo("student_content_availability", _columnsStudentContentAvailability, _foreignKeysStudentContentAvailability, _indicesStudentContentAvailability)
        val _existingStudentContentAvailability: TableInfo = read(connection, "student_content_availability")
        if (!_infoStudentContentAvailability.equals(_existingStudentContentAvailability)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |student_content_availability(ng.research.physicsai.database.StudentContentAvailabilityEntity).
              | Expected:
              |""".trimMargin() + _infoStudentContentAvailability + """
              |
              | Found:
              |""".trimMargin() + _existingStudentContentAvailability)
        }
        // tutor_rules expects three single-column indices and no foreign keys. The nullable
        // topicId, lessonId and publishedAtEpochMillis carry false as their NOT NULL flag.
        val _columnsTutorRules: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTutorRules.put("ruleId", TableInfo.Column("ruleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("ruleType", TableInfo.Column("ruleType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("topicId", TableInfo.Column("topicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("lessonId", TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("conditionJson", TableInfo.Column("conditionJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("actionJson", TableInfo.Column("actionJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("ruleVersion", TableInfo.Column("ruleVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("workflowState", TableInfo.Column("workflowState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorRules.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTutorRules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTutorRules: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTutorRules.add(TableInfo.Index("index_tutor_rules_workflowState", false, listOf("workflowState"), listOf("ASC")))
        _indicesTutorRules.add(TableInfo.Index("index_tutor_rules_topicId", false, listOf("topicId"), listOf("ASC")))
        _indicesTutorRules.add(TableInfo.Index("index_tutor_rules_priority", false, listOf("priority"), listOf("ASC")))
        val _infoTutorRules: TableInfo = TableInfo("tutor_rules", _columnsTutorRules, _foreignKeysTutorRules, _indicesTutorRules)
        val _existingTutorRules: TableInfo = read(connection, "tutor_rules")
        if (!_infoTutorRules.equals(_existingTutorRules)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tutor_rules(ng.research.physicsai.database.TutorRuleEntity).
              | Expected:
              |""".trimMargin() + _infoTutorRules + """
              |
              | Found:
              |""".trimMargin() + _existingTutorRules)
        }
        // Seven columns with one nullable, misconceptionTag, and a single unique composite index.
        val _columnsStudentMastery: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStudentMastery.put("masteryId", TableInfo.Column("masteryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("latestScorePercent", TableInfo.Column("latestScorePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("misconceptionTag", TableInfo.Column("misconceptionTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudentMastery.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudentMastery: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStudentMastery: MutableSet<TableInfo.Index> = mutableSetOf()
        // true marks the (participantId, topicId) index as unique, matching CREATE UNIQUE INDEX.
        _indicesStudentMastery.add(TableInfo.Index("index_student_mastery_participantId_topicId", true, listOf("participantId", "topicId"), listOf("ASC", "ASC")))
        val _infoStudentMastery: TableInfo = TableInfo("student_mastery", _columnsStudentMastery, _foreignKeysStudentMastery, _indicesStudentMastery)
        val _existingStudentMastery: TableInfo = read(connection, "student_mastery")
        if (!_infoStudentMastery.equals(_existingStudentMastery)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |student_mastery(ng.research.physicsai.database.StudentMasteryEntity).
              | Expected:
              |""".trimMargin() + _infoStudentMastery + """
              |
              | Found:
              |""".trimMargin() + _existingStudentMastery)
        }
        // tutor_events has five nullable columns flagged false and three indices, with no foreign
        // keys.
        val _columnsTutorEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTutorEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("ruleId", TableInfo.Column("ruleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("ruleVersion", TableInfo.Column("ruleVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("topicId", TableInfo.Column("topicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("lessonId", TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("contentVersion", TableInfo.Column("contentVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("inputSnapshotJson", TableInfo.Column("inputSnapshotJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("outputJson", TableInfo.Column("outputJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorEvents.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTutorEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTutorEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTutorEvents.add(TableInfo.Index("index_tutor_events_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesTutorEvents.add(TableInfo.Index("index_tutor_events_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        _indicesTutorEvents.add(TableInfo.Index("index_tutor_events_ruleId", false, listOf("ruleId"), listOf("ASC")))
        val _infoTutorEvents: TableInfo = TableInfo("tutor_events", _columnsTutorEvents, _foreignKeysTutorEvents, _indicesTutorEvents)
        val _existingTutorEvents: TableInfo = read(connection, "tutor_events")
        if (!_infoTutorEvents.equals(_existingTutorEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tutor_events(ng.research.physicsai.database.TutorEventEntity).
              | Expected:
              |""".trimMargin() + _infoTutorEvents + """
              |
              | Found:
              |""".trimMargin() + _existingTutorEvents)
        }
        // study_settings has two nullable protocol columns flagged false, and no keys or indices
        // beyond id.
        val _columnsStudySettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStudySettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("codingModeEnabled", TableInfo.Column("codingModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("codingAssistanceLevel", TableInfo.Column("codingAssistanceLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("assessmentIntegrityModeActive", TableInfo.Column("assessmentIntegrityModeActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("protocolLocked", TableInfo.Column("protocolLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("protocolLockedAtEpochMillis", TableInfo.Column("protocolLockedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("protocolLockedByDeviceId", TableInfo.Column("protocolLockedByDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStudySettings.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStudySettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStudySettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStudySettings: TableInfo = TableInfo("study_settings", _columnsStudySettings, _foreignKeysStudySettings, _indicesStudySettings)
        val _existingStudySettings: TableInfo = read(connection, "study_settings")
        if (!_infoStudySettings.equals(_existingStudySettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |study_settings(ng.research.physicsai.database.StudySettingsEntity).
              | Expected:
              |""".trimMargin() + _infoStudySettings + """
              |
              | Found:
              |""".trimMargin() + _existingStudySettings)
        }
        // coding_command_events has 15 columns, of which the five nullable ones carry false. There
        // are two indices and no foreign keys.
        val _columnsCodingCommandEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCodingCommandEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("rawCommand", TableInfo.Column("rawCommand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("commandType", TableInfo.Column("commandType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("success", TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("outputText", TableInfo.Column("outputText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("errorType", TableInfo.Column("errorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("guidanceLevel", TableInfo.Column("guidanceLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("guidanceContentId", TableInfo.Column("guidanceContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("acceptedCommand", TableInfo.Column("acceptedCommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodingCommandEvents.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCodingCommandEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCodingCommandEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCodingCommandEvents.add(TableInfo.Index("index_coding_command_events_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesCodingCommandEvents.add(TableInfo.Index("index_coding_command_events_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        val _infoCodingCommandEvents: TableInfo = TableInfo("coding_command_events", _columnsCodingCommandEvents, _foreignKeysCodingCommandEvents, _indicesCodingCommandEvents)
        val _existingCodingCommandEvents: TableInfo = read(connection, "coding_command_events")
        if (!_infoCodingCommandEvents.equals(_existingCodingCommandEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |coding_command_events(ng.research.physicsai.database.CodingCommandEventEntity).
              | Expected:
              |""".trimMargin() + _infoCodingCommandEvents + """
              |
              | Found:
              |""".trimMargin() + _existingCodingCommandEvents)
        }
        // practice_sessions expects one RESTRICT key to participants and no key for lessonId,
        // which appears only in an index.
        val _columnsPracticeSessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPracticeSessions.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("lessonId", TableInfo.Column("lessonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("assignmentId", TableInfo.Column("assignmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("activityVersion", TableInfo.Column("activityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("startedAtEpochMillis", TableInfo.Column("startedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("endedAtEpochMillis", TableInfo.Column("endedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // scorePercent is nullable, as is endedAtEpochMillis above it.
        _columnsPracticeSessions.put("scorePercent", TableInfo.Column("scorePercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeSessions.put("lastAutoSavedAtEpochMillis", TableInfo.Column("lastAutoSavedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPracticeSessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // RESTRICT on participants is the only foreign key expected here.
        _foreignKeysPracticeSessions.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        val _indicesPracticeSessions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPracticeSessions.add(TableInfo.Index("index_practice_sessions_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesPracticeSessions.add(TableInfo.Index("index_practice_sessions_lessonId", false, listOf("lessonId"), listOf("ASC")))
        _indicesPracticeSessions.add(TableInfo.Index("index_practice_sessions_status", false, listOf("status"), listOf("ASC")))
        val _infoPracticeSessions: TableInfo = TableInfo("practice_sessions", _columnsPracticeSessions, _foreignKeysPracticeSessions, _indicesPracticeSessions)
        val _existingPracticeSessions: TableInfo = read(connection, "practice_sessions")
        if (!_infoPracticeSessions.equals(_existingPracticeSessions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |practice_sessions(ng.research.physicsai.database.PracticeSessionEntity).
              | Expected:
              |""".trimMargin() + _infoPracticeSessions + """
              |
              | Found:
              |""".trimMargin() + _existingPracticeSessions)
        }
        // practice_responses expects a CASCADE key to practice_sessions and indices on sessionId
        // and questionId.
        val _columnsPracticeResponses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPracticeResponses.put("responseId", TableInfo.Column("responseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("questionId", TableInfo.Column("questionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("questionVersion", TableInfo.Column("questionVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("selectedOptionId", TableInfo.Column("selectedOptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("responseText", TableInfo.Column("responseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("correct", TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("savedAtEpochMillis", TableInfo.Column("savedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPracticeResponses.put("autoSaved", TableInfo.Column("autoSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPracticeResponses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE from practice_sessions, mapping sessionId to sessionId.
        _foreignKeysPracticeResponses.add(TableInfo.ForeignKey("practice_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("sessionId")))
        val _indicesPracticeResponses: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPracticeResponses.add(TableInfo.Index("index_practice_responses_sessionId", false, listOf("sessionId"), listOf("ASC")))
        _indicesPracticeResponses.add(TableInfo.Index("index_practice_responses_questionId", false, listOf("questionId"), listOf("ASC")))
        val _infoPracticeResponses: TableInfo = TableInfo("practice_responses", _columnsPracticeResponses, _foreignKeysPracticeResponses, _indicesPracticeResponses)
        val _existingPracticeResponses: TableInfo = read(connection, "practice_responses")
        if (!_infoPracticeResponses.equals(_existingPracticeResponses)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |practice_responses(ng.research.physicsai.database.PracticeResponseEntity).
              | Expected:
              |""".trimMargin() + _infoPracticeResponses + """
              |
              | Found:
              |""".trimMargin() + _existingPracticeResponses)
        }
        // assessment_instruments has nullable timerSeconds and publishedAtEpochMillis, two
        // indices, and no foreign keys of its own.
        val _columnsAssessmentInstruments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssessmentInstruments.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("assessmentType", TableInfo.Column("assessmentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("instrumentVersion", TableInfo.Column("instrumentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("workflowState", TableInfo.Column("workflowState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("attemptLimit", TableInfo.Column("attemptLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // timerSeconds is the only nullable setting column besides publishedAtEpochMillis.
        _columnsAssessmentInstruments.put("timerSeconds", TableInfo.Column("timerSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("scoringRule", TableInfo.Column("scoringRule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentInstruments.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentInstruments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssessmentInstruments: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssessmentInstruments.add(TableInfo.Index("index_assessment_instruments_assessmentType", false, listOf("assessmentType"), listOf("ASC")))
        _indicesAssessmentInstruments.add(TableInfo.Index("index_assessment_instruments_workflowState", false, listOf("workflowState"), listOf("ASC")))
        val _infoAssessmentInstruments: TableInfo = TableInfo("assessment_instruments", _columnsAssessmentInstruments, _foreignKeysAssessmentInstruments, _indicesAssessmentInstruments)
        val _existingAssessmentInstruments: TableInfo = read(connection, "assessment_instruments")
        if (!_infoAssessmentInstruments.equals(_existingAssessmentInstruments)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assessment_instruments(ng.research.physicsai.database.AssessmentInstrumentEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentInstruments + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentInstruments)
        }
        // assessment_items expects one CASCADE key to assessment_instruments and one index.
        val _columnsAssessmentItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssessmentItems.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItems.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItems.put("stem", TableInfo.Column("stem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItems.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItems.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItems.put("itemVersion", TableInfo.Column("itemVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE on instrumentId. Here the attempts table declares RESTRICT against the same
        // parent.
        _foreignKeysAssessmentItems.add(TableInfo.ForeignKey("assessment_instruments", "CASCADE", "NO ACTION", listOf("instrumentId"), listOf("instrumentId")))
        val _indicesAssessmentItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssessmentItems.add(TableInfo.Index("index_assessment_items_instrumentId", false, listOf("instrumentId"), listOf("ASC")))
        val _infoAssessmentItems: TableInfo = TableInfo("assessment_items", _columnsAssessmentItems, _foreignKeysAssessmentItems, _indicesAssessmentItems)
        val _existingAssessmentItems: TableInfo = read(connection, "assessment_items")
        if (!_infoAssessmentItems.equals(_existingAssessmentItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assessment_items(ng.research.physicsai.database.AssessmentItemEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentItems + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentItems)
        }
        // assessment_item_options expects CASCADE on itemId, which is the third level under an
        // instrument.
        val _columnsAssessmentItemOptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssessmentItemOptions.put("optionId", TableInfo.Column("optionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItemOptions.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItemOptions.put("optionText", TableInfo.Column("optionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItemOptions.put("correct", TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentItemOptions.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentItemOptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAssessmentItemOptions.add(TableInfo.ForeignKey("assessment_items", "CASCADE", "NO ACTION", listOf("itemId"), listOf("itemId")))
        val _indicesAssessmentItemOptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssessmentItemOptions.add(TableInfo.Index("index_assessment_item_options_itemId", false, listOf("itemId"), listOf("ASC")))
        val _infoAssessmentItemOptions: TableInfo = TableInfo("assessment_item_options", _columnsAssessmentItemOptions, _foreignKeysAssessmentItemOptions, _indicesAssessmentItemOptions)
        val _existingAssessmentItemOptions: TableInfo = read(connection, "assessment_item_options")
        if (!_infoAssessmentItemOptions.equals(_existingAssessmentItemOptions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assessment_item_options(ng.research.physicsai.database.AssessmentItemOptionEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentItemOptions + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentItemOptions)
        }
        // assessment_attempts expects two RESTRICT keys and three indices. scorePercent and
        // endedAtEpochMillis are nullable.
        val _columnsAssessmentAttempts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssessmentAttempts.put("attemptId", TableInfo.Column("attemptId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("instrumentVersion", TableInfo.Column("instrumentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("attemptNumber", TableInfo.Column("attemptNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("scorePercent", TableInfo.Column("scorePercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("integrityModeActive", TableInfo.Column("integrityModeActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("startedAtEpochMillis", TableInfo.Column("startedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("endedAtEpochMillis", TableInfo.Column("endedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentAttempts.put("lastAutoSavedAtEpochMillis", TableInfo.Column("lastAutoSavedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentAttempts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // RESTRICT on participants.
        _foreignKeysAssessmentAttempts.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        // RESTRICT on assessment_instruments, which blocks deleting an instrument that has
        // attempts.
        _foreignKeysAssessmentAttempts.add(TableInfo.ForeignKey("assessment_instruments", "RESTRICT", "NO ACTION", listOf("instrumentId"), listOf("instrumentId")))
        val _indicesAssessmentAttempts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssessmentAttempts.add(TableInfo.Index("index_assessment_attempts_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesAssessmentAttempts.add(TableInfo.Index("index_assessment_attempts_instrumentId", false, listOf("instrumentId"), listOf("ASC")))
        _indicesAssessmentAttempts.add(TableInfo.Index("index_assessment_attempts_status", false, listOf("status"), listOf("ASC")))
        val _infoAssessmentAttempts: TableInfo = TableInfo("assessment_attempts", _columnsAssessmentAttempts, _foreignKeysAssessmentAttempts, _indicesAssessmentAttempts)
        val _existingAssessmentAttempts: TableInfo = read(connection, "assessment_attempts")
        if (!_infoAssessmentAttempts.equals(_existingAssessmentAttempts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assessment_attempts(ng.research.physicsai.database.AssessmentAttemptEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentAttempts + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentAttempts)
        }
        // assessment_responses expects one CASCADE key to assessment_attempts and indices on
        // attemptId and itemId.
        val _columnsAssessmentResponses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssessmentResponses.put("responseId", TableInfo.Column("responseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("attemptId", TableInfo.Column("attemptId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("itemVersion", TableInfo.Column("itemVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("selectedOptionId", TableInfo.Column("selectedOptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("responseText", TableInfo.Column("responseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("correct", TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("savedAtEpochMillis", TableInfo.Column("savedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentResponses.put("autoSaved", TableInfo.Column("autoSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentResponses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE on attemptId. No key is expected for itemId.
        _foreignKeysAssessmentResponses.add(TableInfo.ForeignKey("assessment_attempts", "CASCADE", "NO ACTION", listOf("attemptId"), listOf("attemptId")))
        val _indicesAssessmentResponses: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAssessmentResponses.add(TableInfo.Index("index_assessment_responses_attemptId", false, listOf("attemptId"), listOf("ASC")))
        _indicesAssessmentResponses.add(TableInfo.Index("index_assessment_responses_itemId", false, listOf("itemId"), listOf("ASC")))
        val _infoAssessmentResponses: TableInfo = TableInfo("assessment_responses", _columnsAssessmentResponses, _foreignKeysAssessmentResponses, _indicesAssessmentResponses)
        val _existingAssessmentResponses: TableInfo = read(connection, "assessment_responses")
        if (!_infoAssessmentResponses.equals(_existingAssessmentResponses)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assessment_responses(ng.research.physicsai.database.AssessmentResponseEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentResponses + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentResponses)
        }
        // self_efficacy_instruments expects two indices and no foreign keys.
        // publishedAtEpochMillis is the only nullable column.
        val _columnsSelfEfficacyInstruments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfEfficacyInstruments.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("instrumentVersion", TableInfo.Column("instrumentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("workflowState", TableInfo.Column("workflowState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("administrationPoint", TableInfo.Column("administrationPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("scoringRule", TableInfo.Column("scoringRule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyInstruments.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfEfficacyInstruments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSelfEfficacyInstruments: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSelfEfficacyInstruments.add(TableInfo.Index("index_self_efficacy_instruments_administrationPoint", false, listOf("administrationPoint"), listOf("ASC")))
        _indicesSelfEfficacyInstruments.add(TableInfo.Index("index_self_efficacy_instruments_workflowState", false, listOf("workflowState"), listOf("ASC")))
        val _infoSelfEfficacyInstruments: TableInfo = TableInfo("self_efficacy_instruments", _columnsSelfEfficacyInstruments, _foreignKeysSelfEfficacyInstruments, _indicesSelfEfficacyInstruments)
        val _existingSelfEfficacyInstruments: TableInfo = read(connection, "self_efficacy_instruments")
        if (!_infoSelfEfficacyInstruments.equals(_existingSelfEfficacyInstruments)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |self_efficacy_instruments(ng.research.physicsai.database.SelfEfficacyInstrumentEntity).
              | Expected:
              |""".trimMargin() + _infoSelfEfficacyInstruments + """
              |
              | Found:
              |""".trimMargin() + _existingSelfEfficacyInstruments)
        }
        // self_efficacy_items expects one CASCADE key to self_efficacy_instruments.
        val _columnsSelfEfficacyItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfEfficacyItems.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyItems.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyItems.put("stem", TableInfo.Column("stem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyItems.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyItems.put("itemVersion", TableInfo.Column("itemVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfEfficacyItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSelfEfficacyItems.add(TableInfo.ForeignKey("self_efficacy_instruments", "CASCADE", "NO ACTION", listOf("instrumentId"), listOf("instrumentId")))
        val _indicesSelfEfficacyItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSelfEfficacyItems.add(TableInfo.Index("index_self_efficacy_items_instrumentId", false, listOf("instrumentId"), listOf("ASC")))
        val _infoSelfEfficacyItems: TableInfo = TableInfo("self_efficacy_items", _columnsSelfEfficacyItems, _foreignKeysSelfEfficacyItems, _indicesSelfEfficacyItems)
        val _existingSelfEfficacyItems: TableInfo = read(connection, "self_efficacy_items")
        if (!_infoSelfEfficacyItems.equals(_existingSelfEfficacyItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |self_efficacy_items(ng.research.physicsai.database.SelfEfficacyItemEntity).
              | Expected:
              |""".trimMargin() + _infoSelfEfficacyItems + """
              |
              | Found:
              |""".trimMargin() + _existingSelfEfficacyItems)
        }
        // self_efficacy_options expects one CASCADE key to self_efficacy_items. numericValue is
        // required.
        val _columnsSelfEfficacyOptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfEfficacyOptions.put("optionId", TableInfo.Column("optionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyOptions.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyOptions.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyOptions.put("numericValue", TableInfo.Column("numericValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyOptions.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfEfficacyOptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSelfEfficacyOptions.add(TableInfo.ForeignKey("self_efficacy_items", "CASCADE", "NO ACTION", listOf("itemId"), listOf("itemId")))
        val _indicesSelfEfficacyOptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSelfEfficacyOptions.add(TableInfo.Index("index_self_efficacy_options_itemId", false, listOf("itemId"), listOf("ASC")))
        val _infoSelfEfficacyOptions: TableInfo = TableInfo("self_efficacy_options", _columnsSelfEfficacyOptions, _foreignKeysSelfEfficacyOptions, _indicesSelfEfficacyOptions)
        val _existingSelfEfficacyOptions: TableInfo = read(connection, "self_efficacy_options")
        if (!_infoSelfEfficacyOptions.equals(_existingSelfEfficacyOptions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |self_efficacy_options(ng.research.physicsai.database.SelfEfficacyOptionEntity).
              | Expected:
              |""".trimMargin() + _infoSelfEfficacyOptions + """
              |
              | Found:
              |""".trimMargin() + _existingSelfEfficacyOptions)
        }
        // self_efficacy_sessions expects two RESTRICT keys and three indices. derivedScoreValue
        // and endedAtEpochMillis are nullable.
        val _columnsSelfEfficacySessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfEfficacySessions.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("instrumentId", TableInfo.Column("instrumentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("instrumentVersion", TableInfo.Column("instrumentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("derivedScoreValue", TableInfo.Column("derivedScoreValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("startedAtEpochMillis", TableInfo.Column("startedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("endedAtEpochMillis", TableInfo.Column("endedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacySessions.put("lastAutoSavedAtEpochMillis", TableInfo.Column("lastAutoSavedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfEfficacySessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSelfEfficacySessions.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        // RESTRICT on self_efficacy_instruments blocks deleting an instrument that has sessions.
        _foreignKeysSelfEfficacySessions.add(TableInfo.ForeignKey("self_efficacy_instruments", "RESTRICT", "NO ACTION", listOf("instrumentId"), listOf("instrumentId")))
        val _indicesSelfEfficacySessions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSelfEfficacySessions.add(TableInfo.Index("index_self_efficacy_sessions_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesSelfEfficacySessions.add(TableInfo.Index("index_self_efficacy_sessions_instrumentId", false, listOf("instrumentId"), listOf("ASC")))
        _indicesSelfEfficacySessions.add(TableInfo.Index("index_self_efficacy_sessions_status", false, listOf("status"), listOf("ASC")))
        val _infoSelfEfficacySessions: TableInfo = TableInfo("self_efficacy_sessions", _columnsSelfEfficacySessions, _foreignKeysSelfEfficacySessions, _indicesSelfEfficacySessions)
        val _existingSelfEfficacySessions: TableInfo = read(connection, "self_efficacy_sessions")
        if (!_infoSelfEfficacySessions.equals(_existingSelfEfficacySessions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |self_efficacy_sessions(ng.research.physicsai.database.SelfEfficacySessionEntity).
              | Expected:
              |""".trimMargin() + _infoSelfEfficacySessions + """
              |
              | Found:
              |""".trimMargin() + _existingSelfEfficacySessions)
        }
        // self_efficacy_responses expects a CASCADE key to sessions. Its selectedOptionId is
        // flagged NOT NULL, unlike the other two response tables.
        val _columnsSelfEfficacyResponses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfEfficacyResponses.put("responseId", TableInfo.Column("responseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("selectedOptionId", TableInfo.Column("selectedOptionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("rawValue", TableInfo.Column("rawValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("savedAtEpochMillis", TableInfo.Column("savedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfEfficacyResponses.put("autoSaved", TableInfo.Column("autoSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfEfficacyResponses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE on sessionId, mapping sessionId to sessionId.
        _foreignKeysSelfEfficacyResponses.add(TableInfo.ForeignKey("self_efficacy_sessions", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("sessionId")))
        val _indicesSelfEfficacyResponses: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSelfEfficacyResponses.add(TableInfo.Index("index_self_efficacy_responses_sessionId", false, listOf("sessionId"), listOf("ASC")))
        _indicesSelfEfficacyResponses.add(TableInfo.Index("index_self_efficacy_responses_itemId", false, listOf("itemId"), listOf("ASC")))
        val _infoSelfEfficacyResponses: TableInfo = TableInfo("self_efficacy_responses", _columnsSelfEfficacyResponses, _foreignKeysSelfEfficacyResponses, _indicesSelfEfficacyResponses)
        val _existingSelfEfficacyResponses: TableInfo = read(connection, "self_efficacy_responses")
        if (!_infoSelfEfficacyResponses.equals(_existingSelfEfficacyResponses)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |self_efficacy_responses(ng.research.physicsai.database.SelfEfficacyResponseEntity).
              | Expected:
              |""".trimMargin() + _infoSelfEfficacyResponses + """
              |
              | Found:
              |""".trimMargin() + _existingSelfEfficacyResponses)
        }
        // calibration_metrics expects one index and no foreign keys. publishedAtEpochMillis is
        // nullable.
        val _columnsCalibrationMetrics: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCalibrationMetrics.put("metricId", TableInfo.Column("metricId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("metricVersion", TableInfo.Column("metricVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("workflowState", TableInfo.Column("workflowState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("metricCode", TableInfo.Column("metricCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationMetrics.put("publishedAtEpochMillis", TableInfo.Column("publishedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCalibrationMetrics: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCalibrationMetrics: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCalibrationMetrics.add(TableInfo.Index("index_calibration_metrics_workflowState", false, listOf("workflowState"), listOf("ASC")))
        val _infoCalibrationMetrics: TableInfo = TableInfo("calibration_metrics", _columnsCalibrationMetrics, _foreignKeysCalibrationMetrics, _indicesCalibrationMetrics)
        val _existingCalibrationMetrics: TableInfo = read(connection, "calibration_metrics")
        if (!_infoCalibrationMetrics.equals(_existingCalibrationMetrics)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |calibration_metrics(ng.research.physicsai.database.CalibrationMetricEntity).
              | Expected:
              |""".trimMargin() + _infoCalibrationMetrics + """
              |
              | Found:
              |""".trimMargin() + _existingCalibrationMetrics)
        }
        // calibration_records expects three RESTRICT keys and five indices. assessmentAttemptId,
        // actualScorePercent, calibrationResultValue and completedAtEpochMillis are nullable.
        val _columnsCalibrationRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCalibrationRecords.put("recordId", TableInfo.Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("assessmentInstrumentId", TableInfo.Column("assessmentInstrumentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("assessmentInstrumentVersion", TableInfo.Column("assessmentInstrumentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("assessmentAttemptId", TableInfo.Column("assessmentAttemptId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("calibrationMetricId", TableInfo.Column("calibrationMetricId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("calibrationMetricVersion", TableInfo.Column("calibrationMetricVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("administrationPoint", TableInfo.Column("administrationPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("rawPredictionPercent", TableInfo.Column("rawPredictionPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("rawConfidencePercent", TableInfo.Column("rawConfidencePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("actualScorePercent", TableInfo.Column("actualScorePercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("calibrationResultValue", TableInfo.Column("calibrationResultValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("predictedAtEpochMillis", TableInfo.Column("predictedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalibrationRecords.put("completedAtEpochMillis", TableInfo.Column("completedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCalibrationRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCalibrationRecords.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        // The local and referenced column names differ here: assessmentInstrumentId maps to
        // instrumentId. Both lists must match the CREATE statement exactly.
        _foreignKeysCalibrationRecords.add(TableInfo.ForeignKey("assessment_instruments", "RESTRICT", "NO ACTION", listOf("assessmentInstrumentId"), listOf("instrumentId")))
        // The names differ again: calibrationMetricId maps to metricId.
        _foreignKeysCalibrationRecords.add(TableInfo.ForeignKey("calibration_metrics", "RESTRICT", "NO ACTION", listOf("calibrationMetricId"), listOf("metricId")))
        val _indicesCalibrationRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCalibrationRecords.add(TableInfo.Index("index_calibration_records_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesCalibrationRecords.add(TableInfo.Index("index_calibration_records_assessmentInstrumentId", false, listOf("assessmentInstrumentId"), listOf("ASC")))
        // Indexed nullable column that has no foreign key expected.
        _indicesCalibrationRecords.add(TableInfo.Index("index_calibration_records_assessmentAttemptId", false, listOf("assessmentAttemptId"), listOf("ASC")))
        _indicesCalibrationRecords.add(TableInfo.Index("index_calibration_records_calibrationMetricId", false, listOf("calibrationMetricId"), listOf("ASC")))
        _indicesCalibrationRecords.add(TableInfo.Index("index_calibration_records_status", false, listOf("status"), listOf("ASC")))
        val _infoCalibrationRecords: TableInfo = TableInfo("calibration_records", _columnsCalibrationRecords, _foreignKeysCalibrationRecords, _indicesCalibrationRecords)
        val _existingCalibrationRecords: TableInfo = read(connection, "calibration_records")
        if (!_infoCalibrationRecords.equals(_existingCalibrationRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |calibration_records(ng.research.physicsai.database.CalibrationRecordEntity).
              | Expected:
              |""".trimMargin() + _infoCalibrationRecords + """
              |
              | Found:
              |""".trimMargin() + _existingCalibrationRecords)
        }
        // intervention_exposure_events expects one RESTRICT key and three indices. Three columns
        // are nullable.
        val _columnsInterventionExposureEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInterventionExposureEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("targetId", TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("targetVersion", TableInfo.Column("targetVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("durationMillis", TableInfo.Column("durationMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInterventionExposureEvents.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInterventionExposureEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysInterventionExposureEvents.add(TableInfo.ForeignKey("participants", "RESTRICT", "NO ACTION", listOf("participantId"), listOf("participantId")))
        val _indicesInterventionExposureEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesInterventionExposureEvents.add(TableInfo.Index("index_intervention_exposure_events_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesInterventionExposureEvents.add(TableInfo.Index("index_intervention_exposure_events_eventType", false, listOf("eventType"), listOf("ASC")))
        _indicesInterventionExposureEvents.add(TableInfo.Index("index_intervention_exposure_events_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        val _infoInterventionExposureEvents: TableInfo = TableInfo("intervention_exposure_events", _columnsInterventionExposureEvents, _foreignKeysInterventionExposureEvents, _indicesInterventionExposureEvents)
        val _existingInterventionExposureEvents: TableInfo = read(connection, "intervention_exposure_events")
        if (!_infoInterventionExposureEvents.equals(_existingInterventionExposureEvents)) {
          // The message names InterventionExposureEntity, whose name differs from the table name
          // intervention_exposure_events.
          return RoomOpenDelegate.ValidationResult(false, """
              |intervention_exposure_events(ng.research.physicsai.database.InterventionExposureEntity).
              | Expected:
              |""".trimMargin() + _infoInterventionExposureEvents + """
              |
              | Found:
              |""".trimMargin() + _existingInterventionExposureEvents)
        }
        // research_export_packages expects two indices and no foreign keys. participantId is the
        // only nullable column.
        val _columnsResearchExportPackages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsResearchExportPackages.put("exportPackageId", TableInfo.Column("exportPackageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("studyId", TableInfo.Column("studyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("participantId", TableInfo.Column("participantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("format", TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("datasetKind", TableInfo.Column("datasetKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("checksumSha256", TableInfo.Column("checksumSha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("recordCount", TableInfo.Column("recordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("encrypted", TableInfo.Column("encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("schemaVersion", TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResearchExportPackages.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResearchExportPackages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesResearchExportPackages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesResearchExportPackages.add(TableInfo.Index("index_research_export_packages_createdAtEpochMillis", false, listOf("createdAtEpochMillis"), listOf("ASC")))
        _indicesResearchExportPackages.add(TableInfo.Index("index_research_export_packages_sourceDeviceId", false, listOf("sourceDeviceId"), listOf("ASC")))
        val _infoResearchExportPackages: TableInfo = TableInfo("research_export_packages", _columnsResearchExportPackages, _foreignKeysResearchExportPackages, _indicesResearchExportPackages)
        val _existingResearchExportPackages: TableInfo = read(connection, "research_export_packages")
        if (!_infoResearchExportPackages.equals(_existingResearchExportPackages)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |research_export_packages(ng.research.physicsai.database.ResearchExportPackageEntity).
              | Expected:
              |""".trimMargin() + _infoResearchExportPackages + """
              |
              | Found:
              |""".trimMargin() + _existingResearchExportPackages)
        }
        // sync_outbox expects four indices, one of them unique, and no foreign keys. Four columns
        // are flagged nullable.
        val _columnsSyncOutbox: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncOutbox.put("outboxId", TableInfo.Column("outboxId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("recordId", TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("entityTable", TableInfo.Column("entityTable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("recordType", TableInfo.Column("recordType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("participantId", TableInfo.Column("participantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("payloadChecksumSha256", TableInfo.Column("payloadChecksumSha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("syncState", TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("updatedAtEpochMillis", TableInfo.Column("updatedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("lastSyncAttemptAtEpochMillis", TableInfo.Column("lastSyncAttemptAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("syncAttemptCount", TableInfo.Column("syncAttemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("lastSyncError", TableInfo.Column("lastSyncError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncOutbox.put("serverAcknowledgedAtEpochMillis", TableInfo.Column("serverAcknowledgedAtEpochMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncOutbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncOutbox: MutableSet<TableInfo.Index> = mutableSetOf()
        // true marks the recordId index as unique. The other three outbox indices are not unique.
        _indicesSyncOutbox.add(TableInfo.Index("index_sync_outbox_recordId", true, listOf("recordId"), listOf("ASC")))
        _indicesSyncOutbox.add(TableInfo.Index("index_sync_outbox_syncState", false, listOf("syncState"), listOf("ASC")))
        _indicesSyncOutbox.add(TableInfo.Index("index_sync_outbox_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesSyncOutbox.add(TableInfo.Index("index_sync_outbox_updatedAtEpochMillis", false, listOf("updatedAtEpochMillis"), listOf("ASC")))
        val _infoSyncOutbox: TableInfo = TableInfo("sync_outbox", _columnsSyncOutbox, _foreignKeysSyncOutbox, _indicesSyncOutbox)
        val _existingSyncOutbox: TableInfo = read(connection, "sync_outbox")
        if (!_infoSyncOutbox.equals(_existingSyncOutbox)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_outbox(ng.research.physicsai.database.SyncOutboxEntity).
              | Expected:
              |""".trimMargin() + _infoSyncOutbox + """
              |
              | Found:
              |""".trimMargin() + _existingSyncOutbox)
        }
        // sync_events expects two non-unique indices. detail is the only nullable column.
        val _columnsSyncEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("recordId", TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("detail", TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("timestampEpochMillis", TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEvents.put("schemaVersion", TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncEvents.add(TableInfo.Index("index_sync_events_recordId", false, listOf("recordId"), listOf("ASC")))
        _indicesSyncEvents.add(TableInfo.Index("index_sync_events_timestampEpochMillis", false, listOf("timestampEpochMillis"), listOf("ASC")))
        val _infoSyncEvents: TableInfo = TableInfo("sync_events", _columnsSyncEvents, _foreignKeysSyncEvents, _indicesSyncEvents)
        val _existingSyncEvents: TableInfo = read(connection, "sync_events")
        if (!_infoSyncEvents.equals(_existingSyncEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_events(ng.research.physicsai.database.SyncEventEntity).
              | Expected:
              |""".trimMargin() + _infoSyncEvents + """
              |
              | Found:
              |""".trimMargin() + _existingSyncEvents)
        }
        // sync_conflicts has all nine columns required, plus two indices.
        val _columnsSyncConflicts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncConflicts.put("conflictId", TableInfo.Column("conflictId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("recordId", TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("entityTable", TableInfo.Column("entityTable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("localPayloadJson", TableInfo.Column("localPayloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("remotePayloadJson", TableInfo.Column("remotePayloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("detectedAtEpochMillis", TableInfo.Column("detectedAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("resolutionState", TableInfo.Column("resolutionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncConflicts.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncConflicts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncConflicts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncConflicts.add(TableInfo.Index("index_sync_conflicts_recordId", false, listOf("recordId"), listOf("ASC")))
        _indicesSyncConflicts.add(TableInfo.Index("index_sync_conflicts_resolutionState", false, listOf("resolutionState"), listOf("ASC")))
        val _infoSyncConflicts: TableInfo = TableInfo("sync_conflicts", _columnsSyncConflicts, _foreignKeysSyncConflicts, _indicesSyncConflicts)
        val _existingSyncConflicts: TableInfo = read(connection, "sync_conflicts")
        if (!_infoSyncConflicts.equals(_existingSyncConflicts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_conflicts(ng.research.physicsai.database.SyncConflictEntity).
              | Expected:
              |""".trimMargin() + _infoSyncConflicts + """
              |
              | Found:
              |""".trimMargin() + _existingSyncConflicts)
        }
        // sync_merge_reports has all nine columns required and one index on createdAtEpochMillis.
        val _columnsSyncMergeReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncMergeReports.put("reportId", TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("packageId", TableInfo.Column("packageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("recordsExamined", TableInfo.Column("recordsExamined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("newRecords", TableInfo.Column("newRecords", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("alreadyKnown", TableInfo.Column("alreadyKnown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("conflicts", TableInfo.Column("conflicts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("rejected", TableInfo.Column("rejected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("participantIdsCsv", TableInfo.Column("participantIdsCsv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncMergeReports.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncMergeReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncMergeReports: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncMergeReports.add(TableInfo.Index("index_sync_merge_reports_createdAtEpochMillis", false, listOf("createdAtEpochMillis"), listOf("ASC")))
        val _infoSyncMergeReports: TableInfo = TableInfo("sync_merge_reports", _columnsSyncMergeReports, _foreignKeysSyncMergeReports, _indicesSyncMergeReports)
        val _existingSyncMergeReports: TableInfo = read(connection, "sync_merge_reports")
        if (!_infoSyncMergeReports.equals(_existingSyncMergeReports)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_merge_reports(ng.research.physicsai.database.SyncMergeReportEntity).
              | Expected:
              |""".trimMargin() + _infoSyncMergeReports + """
              |
              | Found:
              |""".trimMargin() + _existingSyncMergeReports)
        }
        // device_recovery_reports has all nine columns required and two indices, with no foreign
        // keys. This is the last table checked.
        val _columnsDeviceRecoveryReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeviceRecoveryReports.put("reportId", TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("backupId", TableInfo.Column("backupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("participantId", TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("previousDeviceId", TableInfo.Column("previousDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("newDeviceId", TableInfo.Column("newDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("recordsRestored", TableInfo.Column("recordsRestored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("participantIdValidated", TableInfo.Column("participantIdValidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("ingestionMethod", TableInfo.Column("ingestionMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecoveryReports.put("createdAtEpochMillis", TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceRecoveryReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeviceRecoveryReports: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDeviceRecoveryReports.add(TableInfo.Index("index_device_recovery_reports_participantId", false, listOf("participantId"), listOf("ASC")))
        _indicesDeviceRecoveryReports.add(TableInfo.Index("index_device_recovery_reports_createdAtEpochMillis", false, listOf("createdAtEpochMillis"), listOf("ASC")))
        val _infoDeviceRecoveryReports: TableInfo = TableInfo("device_recovery_reports", _columnsDeviceRecoveryReports, _foreignKeysDeviceRecoveryReports, _indicesDeviceRecoveryReports)
        val _existingDeviceRecoveryReports: TableInfo = read(connection, "device_recovery_reports")
        if (!_infoDeviceRecoveryReports.equals(_existingDeviceRecoveryReports)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |device_recovery_reports(ng.research.physicsai.database.DeviceRecoveryReportEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceRecoveryReports + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceRecoveryReports)
        }
        // Reached only when all 47 blocks matched. The null message signals success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds Room's change tracker over the 47 entity tables. Both maps are empty because the schema
   * declares no FTS shadow tables and no views. The names must match the CREATE statements
   * exactly, since they are the tables the tracker watches.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "branding", "schema_meta", "participants", "student_accounts", "researcher_credentials", "devices", "device_history", "login_events", "researcher_security_state", "researcher_audit_logs", "topics", "lessons", "lesson_objectives", "lecture_notes", "examples", "questions", "question_options", "videos", "assignments", "content_packages", "student_content_availability", "tutor_rules", "student_mastery", "tutor_events", "study_settings", "coding_command_events", "practice_sessions", "practice_responses", "assessment_instruments", "assessment_items", "assessment_item_options", "assessment_attempts", "assessment_responses", "self_efficacy_instruments", "self_efficacy_items", "self_efficacy_options", "self_efficacy_sessions", "self_efficacy_responses", "calibration_metrics", "calibration_records", "intervention_exposure_events", "research_export_packages", "sync_outbox", "sync_events", "sync_conflicts", "sync_merge_reports", "device_recovery_reports")
  }

  /**
   * Deletes every row from the 47 entity tables but keeps the tables and room_master_table. true
   * tells Room the schema has foreign keys. The order differs from creation order:
   * student_accounts and device_history come before participants, lessons before topics, and
   * calibration_records before calibration_metrics.
   */
  public override fun clearAllTables() {
    super.performClear(true, "branding", "schema_meta", "student_accounts", "device_history", "participants", "researcher_credentials", "devices", "login_events", "researcher_security_state", "researcher_audit_logs", "lessons", "topics", "lesson_objectives", "lecture_notes", "examples", "questions", "question_options", "videos", "assignments", "content_packages", "student_content_availability", "tutor_rules", "student_mastery", "tutor_events", "study_settings", "coding_command_events", "practice_sessions", "practice_responses", "assessment_instruments", "assessment_items", "assessment_item_options", "assessment_attempts", "assessment_responses", "self_efficacy_instruments", "self_efficacy_items", "self_efficacy_options", "self_efficacy_sessions", "self_efficacy_responses", "calibration_records", "calibration_metrics", "intervention_exposure_events", "research_export_packages", "sync_outbox", "sync_events", "sync_conflicts", "sync_merge_reports", "device_recovery_reports")
  }

  /**
   * Maps each of the 47 DAO interfaces to the converter classes its implementation reports. Room
   * checks this map against the converters given to the builder. getRequiredConverters is called
   * on the implementation classes, not on the lazy fields, so building this map creates no DAO.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(BrandingDao::class, BrandingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SchemaMetaDao::class, SchemaMetaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ParticipantDao::class, ParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StudentAccountDao::class, StudentAccountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResearcherCredentialDao::class, ResearcherCredentialDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceDao::class, DeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceHistoryDao::class, DeviceHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LoginEventDao::class, LoginEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResearcherSecurityStateDao::class, ResearcherSecurityStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResearcherAuditLogDao::class, ResearcherAuditLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TopicDao::class, TopicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LessonDao::class, LessonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LessonObjectiveDao::class, LessonObjectiveDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LectureNoteDao::class, LectureNoteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExampleDao::class, ExampleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuestionDao::class, QuestionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuestionOptionDao::class, QuestionOptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VideoDao::class, VideoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssignmentDao::class, AssignmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContentPackageDao::class, ContentPackageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StudentContentAvailabilityDao::class, StudentContentAvailabilityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TutorRuleDao::class, TutorRuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StudentMasteryDao::class, StudentMasteryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TutorEventDao::class, TutorEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StudySettingsDao::class, StudySettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CodingCommandEventDao::class, CodingCommandEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PracticeSessionDao::class, PracticeSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PracticeResponseDao::class, PracticeResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentInstrumentDao::class, AssessmentInstrumentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentItemDao::class, AssessmentItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentItemOptionDao::class, AssessmentItemOptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentAttemptDao::class, AssessmentAttemptDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentResponseDao::class, AssessmentResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfEfficacyInstrumentDao::class, SelfEfficacyInstrumentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfEfficacyItemDao::class, SelfEfficacyItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfEfficacyOptionDao::class, SelfEfficacyOptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfEfficacySessionDao::class, SelfEfficacySessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelfEfficacyResponseDao::class, SelfEfficacyResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CalibrationMetricDao::class, CalibrationMetricDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CalibrationRecordDao::class, CalibrationRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InterventionExposureDao::class, InterventionExposureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResearchExportDao::class, ResearchExportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncOutboxDao::class, SyncOutboxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncEventDao::class, SyncEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncConflictDao::class, SyncConflictDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncMergeReportDao::class, SyncMergeReportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceRecoveryDao::class, DeviceRecoveryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec class is required and the builder need not be
   * given any.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class adds no automatic migrations. Any step between schema
   * versions has to be supplied through the database builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Overrides the abstract accessor on PhysicsAiDatabase. Every call after the first returns the
   * same BrandingDao_Impl object.
   */
  public override fun brandingDao(): BrandingDao = _brandingDao.value

  public override fun schemaMetaDao(): SchemaMetaDao = _schemaMetaDao.value

  /**
   * participantDao is backed by the same lazy pattern. The DAO is built on the first call, even if
   * the database is never queried through it.
   */
  public override fun participantDao(): ParticipantDao = _participantDao.value

  public override fun studentAccountDao(): StudentAccountDao = _studentAccountDao.value

  public override fun researcherCredentialDao(): ResearcherCredentialDao = _researcherCredentialDao.value

  public override fun deviceDao(): DeviceDao = _deviceDao.value

  public override fun deviceHistoryDao(): DeviceHistoryDao = _deviceHistoryDao.value

  public override fun loginEventDao(): LoginEventDao = _loginEventDao.value

  public override fun researcherSecurityStateDao(): ResearcherSecurityStateDao = _researcherSecurityStateDao.value

  public override fun researcherAuditLogDao(): ResearcherAuditLogDao = _researcherAuditLogDao.value

  public override fun topicDao(): TopicDao = _topicDao.value

  public override fun lessonDao(): LessonDao = _lessonDao.value

  public override fun lessonObjectiveDao(): LessonObjectiveDao = _lessonObjectiveDao.value

  public override fun lectureNoteDao(): LectureNoteDao = _lectureNoteDao.value

  public override fun exampleDao(): ExampleDao = _exampleDao.value

  public override fun questionDao(): QuestionDao = _questionDao.value

  public override fun questionOptionDao(): QuestionOptionDao = _questionOptionDao.value

  public override fun videoDao(): VideoDao = _videoDao.value

  public override fun assignmentDao(): AssignmentDao = _assignmentDao.value

  public override fun contentPackageDao(): ContentPackageDao = _contentPackageDao.value

  public override fun studentContentAvailabilityDao(): StudentContentAvailabilityDao = _studentContentAvailabilityDao.value

  public override fun tutorRuleDao(): TutorRuleDao = _tutorRuleDao.value

  public override fun studentMasteryDao(): StudentMasteryDao = _studentMasteryDao.value

  public override fun tutorEventDao(): TutorEventDao = _tutorEventDao.value

  public override fun studySettingsDao(): StudySettingsDao = _studySettingsDao.value

  public override fun codingCommandEventDao(): CodingCommandEventDao = _codingCommandEventDao.value

  public override fun practiceSessionDao(): PracticeSessionDao = _practiceSessionDao.value

  public override fun practiceResponseDao(): PracticeResponseDao = _practiceResponseDao.value

  public override fun assessmentInstrumentDao(): AssessmentInstrumentDao = _assessmentInstrumentDao.value

  public override fun assessmentItemDao(): AssessmentItemDao = _assessmentItemDao.value

  public override fun assessmentItemOptionDao(): AssessmentItemOptionDao = _assessmentItemOptionDao.value

  public override fun assessmentAttemptDao(): AssessmentAttemptDao = _assessmentAttemptDao.value

  public override fun assessmentResponseDao(): AssessmentResponseDao = _assessmentResponseDao.value

  public override fun selfEfficacyInstrumentDao(): SelfEfficacyInstrumentDao = _selfEfficacyInstrumentDao.value

  public override fun selfEfficacyItemDao(): SelfEfficacyItemDao = _selfEfficacyItemDao.value

  public override fun selfEfficacyOptionDao(): SelfEfficacyOptionDao = _selfEfficacyOptionDao.value

  public override fun selfEfficacySessionDao(): SelfEfficacySessionDao = _selfEfficacySessionDao.value

  public override fun selfEfficacyResponseDao(): SelfEfficacyResponseDao = _selfEfficacyResponseDao.value

  public override fun calibrationMetricDao(): CalibrationMetricDao = _calibrationMetricDao.value

  public override fun calibrationRecordDao(): CalibrationRecordDao = _calibrationRecordDao.value

  public override fun interventionExposureDao(): InterventionExposureDao = _interventionExposureDao.value

  public override fun researchExportDao(): ResearchExportDao = _researchExportDao.value

  public override fun syncOutboxDao(): SyncOutboxDao = _syncOutboxDao.value

  public override fun syncEventDao(): SyncEventDao = _syncEventDao.value

  public override fun syncConflictDao(): SyncConflictDao = _syncConflictDao.value

  public override fun syncMergeReportDao(): SyncMergeReportDao = _syncMergeReportDao.value

  /**
   * This is the last of the 47 accessors, one per lazy field. Each overrides an abstract method of
   * PhysicsAiDatabase and returns the instance held by its field.
   */
  public override fun deviceRecoveryDao(): DeviceRecoveryDao = _deviceRecoveryDao.value
}
