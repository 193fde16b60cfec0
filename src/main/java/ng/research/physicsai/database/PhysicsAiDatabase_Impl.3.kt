package ng.research.physicsai.database

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

/**
 * Each DAO is created on its first request and then reused for the life of this database object.
 * Kotlin's default lazy is synchronized, so threads that ask for the same DAO at the same moment
 * still get one shared instance. Nothing is built at construction time, and DAOs that are never
 * used are never created.
 */
@Suppress("UNCHECKED_CAST", "ktlint:standard:max-line-length", "ktlint:standard:property-naming")
public class PhysicsAiDatabase_Impl : PhysicsAiDatabase() {
  private val _brandingDao: Lazy<BrandingDao> = lazy {
    BrandingDao_Impl(this)
  }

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

  /**
   * Room marks tables as changed by these names, so each name must match an entity's table name
   * exactly. A table left out of this list never notifies observers when its rows change, and
   * observable queries reading it would not re-run.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is backed by a shadow table. Entries would be needed only if
    // full-text search tables were added.
    val _shadowTablesMap = mutableMapOf<String, String>()
    // Empty because no database views are declared. Each view would need to map to the tables it
    // reads, so that changes to those tables refresh queries on the view.
    val _viewTables = mutableMapOf<String, Set<String>>()
    // This list and the clearAllTables list must name the same set of tables. Adding an entity
    // means adding its name to both.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "branding", "schema_meta", "participants", "student_accounts", "researcher_credentials", "devices", "device_history", "login_events", "researcher_security_state", "researcher_audit_logs", "topics", "lessons", "lesson_objectives", "lecture_notes", "examples", "questions", "question_options", "videos", "assignments", "content_packages", "student_content_availability", "tutor_rules", "student_mastery", "tutor_events", "study_settings", "coding_command_events", "practice_sessions", "practice_responses", "assessment_instruments", "assessment_items", "assessment_item_options", "assessment_attempts", "assessment_responses", "self_efficacy_instruments", "self_efficacy_items", "self_efficacy_options", "self_efficacy_sessions", "self_efficacy_responses", "calibration_metrics", "calibration_records", "intervention_exposure_events", "research_export_packages", "sync_outbox", "sync_events", "sync_conflicts", "sync_merge_reports", "device_recovery_reports")
  }

  /**
   * Deletes every row from every listed table but keeps the schema. Passing true tells Room that
   * foreign keys exist, so their checks are relaxed while the tables are emptied, and a delete is
   * not rejected because a referencing row has not been removed yet. Calling this on the main
   * thread is rejected by Room.
   */
  public override fun clearAllTables() {
    // The order here differs from the tracker list. For example, student_accounts comes before
    // participants, and lessons comes before topics. Keep every table from the tracker list here
    // too, or a clear leaves that table's rows behind.
    super.performClear(true, "branding", "schema_meta", "student_accounts", "device_history", "participants", "researcher_credentials", "devices", "login_events", "researcher_security_state", "researcher_audit_logs", "lessons", "topics", "lesson_objectives", "lecture_notes", "examples", "questions", "question_options", "videos", "assignments", "content_packages", "student_content_availability", "tutor_rules", "student_mastery", "tutor_events", "study_settings", "coding_command_events", "practice_sessions", "practice_responses", "assessment_instruments", "assessment_items", "assessment_item_options", "assessment_attempts", "assessment_responses", "self_efficacy_instruments", "self_efficacy_items", "self_efficacy_options", "self_efficacy_sessions", "self_efficacy_responses", "calibration_records", "calibration_metrics", "intervention_exposure_events", "research_export_packages", "sync_outbox", "sync_events", "sync_conflicts", "sync_merge_reports", "device_recovery_reports")
  }

  /**
   * Maps each DAO interface to the type converters its queries need. Room checks this at startup
   * against converters supplied through the builder. A provided converter that is required here
   * but not supplied fails when the database is opened, not when a query runs.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // The keys must be the DAO interfaces, not the implementation classes, because Room looks
    // converters up by the interface the caller declared.
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // A DAO that needs no converters still gets an entry, with an empty list.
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
   * Empty because no auto-migration needs a spec class. A spec with a no-arg constructor, or one
   * passed to the builder, would be listed here.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no migrations, so every schema version change depends on migrations registered on the
   * builder. Without a matching path, Room fails on open unless destructive fallback is enabled,
   * which drops all data.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * The accessors below all return the one lazily created instance for their DAO. Repeated calls
   * never create a second DAO.
   */
  public override fun brandingDao(): BrandingDao = _brandingDao.value

  public override fun schemaMetaDao(): SchemaMetaDao = _schemaMetaDao.value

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

  /**
   * Accessors from here down follow the same rule: one instance per database, created on first
   * call.
   */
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

  public override fun deviceRecoveryDao(): DeviceRecoveryDao = _deviceRecoveryDao.value
}
