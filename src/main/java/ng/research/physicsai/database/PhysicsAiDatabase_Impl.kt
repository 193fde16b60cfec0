package ng.research.physicsai.database

// Lazily created data access object fields for the database, each built on first use.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PhysicsAiDatabase_Impl : PhysicsAiDatabase() {
  /**
   * The default lazy mode is synchronized, so threads that read a DAO for the first time at the
   * same moment still get one shared instance. Switching to an unsynchronized mode could build
   * duplicates.
   */
  private val _brandingDao: Lazy<BrandingDao> = lazy {
    // The `this` captured here is used only when the lambda runs on first read, after this
    // database object has finished constructing, so the DAO never sees a half-built database.
    BrandingDao_Impl(this)
  }

  /**
   * Each DAO is bound to this database object and lives as long as it. A DAO that is never read is
   * never constructed, so new fields cost nothing until first use.
   */
  private val _schemaMetaDao: Lazy<SchemaMetaDao> = lazy {
    SchemaMetaDao_Impl(this)
  }

  private val _participantDao: Lazy<ParticipantDao> = lazy {
    ParticipantDao_Impl(this)
  }

  /**
   * Follows the same pattern as the others: a Lazy holding an instance built with this database,
   * created once on first read.
   */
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

  private val _deviceRecoveryDao: Lazy<DeviceRecoveryDao> = lazy {
    DeviceRecoveryDao_Impl(this)
  }

}
