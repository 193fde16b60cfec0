/*
 * Stores and reads calibration records in the calibration_records table through Room's
 * RoomDatabase, implementing CalibrationRecordDao. The two write paths share one sixteen-column
 * binding order. insert goes through an insert adapter whose statement replaces a conflicting row.
 * update goes through an update adapter that binds recordId a seventeenth time for its WHERE
 * clause. The four reads each prepare a statement on a connection lent by performSuspending, bind
 * any participant and instrument ids, map rows back into CalibrationRecordEntity by column name,
 * and close the statement in a finally block; writes run in a transaction, reads run read-only
 * without one.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds one database handle and two statement adapters, all assigned once in init and never
 * reassigned, so every call on an instance uses the same SQL text and binding code.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class CalibrationRecordDao_Impl(
  __db: RoomDatabase,
) : CalibrationRecordDao {
  /**
   * The database that each insert, update and query borrows a connection from through
   * performSuspending; this class never opens or closes it.
   */
  private val __db: RoomDatabase

  /**
   * Reused by every insert call, so a change to its column list or bind order affects all inserts
   * at once.
   */
  private val __insertAdapterOfCalibrationRecordEntity: EntityInsertAdapter<CalibrationRecordEntity>

  /**
   * Reused by every update call; its bind order must keep matching its SQL string placeholder for
   * placeholder.
   */
  private val __updateAdapterOfCalibrationRecordEntity:
      EntityDeleteOrUpdateAdapter<CalibrationRecordEntity>

  init {
    this.__db = __db
    // INSERT OR REPLACE means a new row whose key or unique column collides with an existing row
    // deletes that row and writes this one in its place, instead of failing.
    this.__insertAdapterOfCalibrationRecordEntity = object :
        EntityInsertAdapter<CalibrationRecordEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `calibration_records` (`recordId`,`participantId`,`assessmentInstrumentId`,`assessmentInstrumentVersion`,`assessmentAttemptId`,`calibrationMetricId`,`calibrationMetricVersion`,`administrationPoint`,`deviceId`,`rawPredictionPercent`,`rawConfidencePercent`,`actualScorePercent`,`calibrationResultValue`,`status`,`predictedAtEpochMillis`,`completedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list in createQuery, so the 16th placeholder
      // (completedAtEpochMillis) is filled by the 16th bind. Adding a column means changing the
      // SQL, this method and the update binding together.
      protected override fun bind(statement: SQLiteStatement, entity: CalibrationRecordEntity) {
        statement.bindText(1, entity.recordId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.assessmentInstrumentId)
        // Int fields are widened to Long for SQLite INTEGER storage; the readers narrow them back
        // with toInt, so an Int written here returns unchanged.
        statement.bindLong(4, entity.assessmentInstrumentVersion.toLong())
        // Nullable fields go through a local so the null check and the bind see the same value; a
        // null is stored as SQL NULL rather than as a default.
        val _tmpAssessmentAttemptId: String? = entity.assessmentAttemptId
        if (_tmpAssessmentAttemptId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAssessmentAttemptId)
        }
        statement.bindText(6, entity.calibrationMetricId)
        statement.bindLong(7, entity.calibrationMetricVersion.toLong())
        statement.bindText(8, entity.administrationPoint)
        statement.bindText(9, entity.deviceId)
        statement.bindLong(10, entity.rawPredictionPercent.toLong())
        statement.bindLong(11, entity.rawConfidencePercent.toLong())
        // A missing actual score is kept as NULL, which lets readers tell "not yet scored" apart
        // from a score of 0.
        val _tmpActualScorePercent: Int? = entity.actualScorePercent
        if (_tmpActualScorePercent == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpActualScorePercent.toLong())
        }
        val _tmpCalibrationResultValue: Int? = entity.calibrationResultValue
        if (_tmpCalibrationResultValue == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCalibrationResultValue.toLong())
        }
        statement.bindText(14, entity.status)
        // predictedAtEpochMillis is non-null and bound directly; it is the sort key for
        // latestForInstrument, activePrediction and listAll.
        statement.bindLong(15, entity.predictedAtEpochMillis)
        // completedAtEpochMillis stays NULL until the entity carries a completion time.
        val _tmpCompletedAtEpochMillis: Long? = entity.completedAtEpochMillis
        if (_tmpCompletedAtEpochMillis == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpCompletedAtEpochMillis)
        }
      }
    }
    // UPDATE OR ABORT rolls back only this statement on a constraint violation and reports the
    // error, while the caller's transaction keeps any earlier changes.
    this.__updateAdapterOfCalibrationRecordEntity = object :
        EntityDeleteOrUpdateAdapter<CalibrationRecordEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `calibration_records` SET `recordId` = ?,`participantId` = ?,`assessmentInstrumentId` = ?,`assessmentInstrumentVersion` = ?,`assessmentAttemptId` = ?,`calibrationMetricId` = ?,`calibrationMetricVersion` = ?,`administrationPoint` = ?,`deviceId` = ?,`rawPredictionPercent` = ?,`rawConfidencePercent` = ?,`actualScorePercent` = ?,`calibrationResultValue` = ?,`status` = ?,`predictedAtEpochMillis` = ?,`completedAtEpochMillis` = ? WHERE `recordId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CalibrationRecordEntity) {
        // recordId is written back into its own column, so the SET list covers the same sixteen
        // columns as the insert. The row to change is still chosen by the WHERE placeholder.
        statement.bindText(1, entity.recordId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.assessmentInstrumentId)
        statement.bindLong(4, entity.assessmentInstrumentVersion.toLong())
        val _tmpAssessmentAttemptId: String? = entity.assessmentAttemptId
        if (_tmpAssessmentAttemptId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAssessmentAttemptId)
        }
        statement.bindText(6, entity.calibrationMetricId)
        statement.bindLong(7, entity.calibrationMetricVersion.toLong())
        statement.bindText(8, entity.administrationPoint)
        statement.bindText(9, entity.deviceId)
        statement.bindLong(10, entity.rawPredictionPercent.toLong())
        statement.bindLong(11, entity.rawConfidencePercent.toLong())
        val _tmpActualScorePercent: Int? = entity.actualScorePercent
        if (_tmpActualScorePercent == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpActualScorePercent.toLong())
        }
        val _tmpCalibrationResultValue: Int? = entity.calibrationResultValue
        if (_tmpCalibrationResultValue == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCalibrationResultValue.toLong())
        }
        statement.bindText(14, entity.status)
        statement.bindLong(15, entity.predictedAtEpochMillis)
        val _tmpCompletedAtEpochMillis: Long? = entity.completedAtEpochMillis
        if (_tmpCompletedAtEpochMillis == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpCompletedAtEpochMillis)
        }
        // The 17th placeholder fills WHERE recordId = ?. If no stored row has this recordId, the
        // statement matches nothing, changes nothing and raises no error.
        statement.bindText(17, entity.recordId)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true), so
   * the insert either fully lands or is rolled back.
   */
  public override suspend fun insert(entity: CalibrationRecordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCalibrationRecordEntity.insert(_connection, entity)
  }

  /**
   * handle reports how many rows changed, but that count is dropped here, so a caller cannot tell
   * from this method whether a row with the entity's recordId existed.
   */
  public override suspend fun update(entity: CalibrationRecordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCalibrationRecordEntity.handle(_connection, entity)
  }

  /**
   * Returns the record with the largest predictedAtEpochMillis for this participant and
   * instrument, whatever its status, or null when none match. If two rows share that timestamp,
   * SQLite does not fix which one comes first.
   */
  public override suspend fun latestForInstrument(participantId: String, instrumentId: String): CalibrationRecordEntity? {
    // trimMargin strips everything up to and including each leading '|', leaving SQL text whose
    // extra blank lines and spaces SQLite ignores.
    val _sql: String = """
        |
        |        SELECT * FROM calibration_records
        |        WHERE participantId = ?
        |        AND assessmentInstrumentId = ?
        |        ORDER BY predictedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // Reads use a read-only connection and no transaction (isReadOnly true, inTransaction false);
    // the block's value becomes the method's return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound in the order their '?' placeholders appear: participantId first,
        // then instrumentId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        // Column positions are looked up by name in the result of SELECT *, so the table's
        // physical column order does not matter. A missing column throws before any row is read.
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfAssessmentInstrumentId: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentId")
        val _columnIndexOfAssessmentInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentVersion")
        val _columnIndexOfAssessmentAttemptId: Int = getColumnIndexOrThrow(_stmt, "assessmentAttemptId")
        val _columnIndexOfCalibrationMetricId: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricId")
        val _columnIndexOfCalibrationMetricVersion: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricVersion")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt, "administrationPoint")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfRawPredictionPercent: Int = getColumnIndexOrThrow(_stmt, "rawPredictionPercent")
        val _columnIndexOfRawConfidencePercent: Int = getColumnIndexOrThrow(_stmt, "rawConfidencePercent")
        val _columnIndexOfActualScorePercent: Int = getColumnIndexOrThrow(_stmt, "actualScorePercent")
        val _columnIndexOfCalibrationResultValue: Int = getColumnIndexOrThrow(_stmt, "calibrationResultValue")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPredictedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "predictedAtEpochMillis")
        val _columnIndexOfCompletedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "completedAtEpochMillis")
        // Only the first row is read, which LIMIT 1 already ensures. If step returns false because
        // nothing matched, the result is null.
        val _result: CalibrationRecordEntity?
        if (_stmt.step()) {
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpAssessmentInstrumentId: String
          _tmpAssessmentInstrumentId = _stmt.getText(_columnIndexOfAssessmentInstrumentId)
          val _tmpAssessmentInstrumentVersion: Int
          // Stored as INTEGER (Long) and narrowed to the entity's Int field, mirroring the toLong
          // used when binding.
          _tmpAssessmentInstrumentVersion = _stmt.getLong(_columnIndexOfAssessmentInstrumentVersion).toInt()
          // isNull is checked first because reading a NULL INTEGER through getLong gives 0.
          // Without the check, an absent value would come back as a real-looking number.
          val _tmpAssessmentAttemptId: String?
          if (_stmt.isNull(_columnIndexOfAssessmentAttemptId)) {
            _tmpAssessmentAttemptId = null
          } else {
            _tmpAssessmentAttemptId = _stmt.getText(_columnIndexOfAssessmentAttemptId)
          }
          val _tmpCalibrationMetricId: String
          _tmpCalibrationMetricId = _stmt.getText(_columnIndexOfCalibrationMetricId)
          val _tmpCalibrationMetricVersion: Int
          _tmpCalibrationMetricVersion = _stmt.getLong(_columnIndexOfCalibrationMetricVersion).toInt()
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpRawPredictionPercent: Int
          _tmpRawPredictionPercent = _stmt.getLong(_columnIndexOfRawPredictionPercent).toInt()
          val _tmpRawConfidencePercent: Int
          _tmpRawConfidencePercent = _stmt.getLong(_columnIndexOfRawConfidencePercent).toInt()
          val _tmpActualScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfActualScorePercent)) {
            _tmpActualScorePercent = null
          } else {
            _tmpActualScorePercent = _stmt.getLong(_columnIndexOfActualScorePercent).toInt()
          }
          val _tmpCalibrationResultValue: Int?
          if (_stmt.isNull(_columnIndexOfCalibrationResultValue)) {
            _tmpCalibrationResultValue = null
          } else {
            _tmpCalibrationResultValue = _stmt.getLong(_columnIndexOfCalibrationResultValue).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPredictedAtEpochMillis: Long
          _tmpPredictedAtEpochMillis = _stmt.getLong(_columnIndexOfPredictedAtEpochMillis)
          val _tmpCompletedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAtEpochMillis)) {
            _tmpCompletedAtEpochMillis = null
          } else {
            _tmpCompletedAtEpochMillis = _stmt.getLong(_columnIndexOfCompletedAtEpochMillis)
          }
          // The arguments are positional and must follow the entity constructor's parameter order
          // exactly. Two swapped fields of the same type, such as the two Int percents, would
          // compile and silently misplace data.
          _result = CalibrationRecordEntity(_tmpRecordId,_tmpParticipantId,_tmpAssessmentInstrumentId,_tmpAssessmentInstrumentVersion,_tmpAssessmentAttemptId,_tmpCalibrationMetricId,_tmpCalibrationMetricVersion,_tmpAdministrationPoint,_tmpDeviceId,_tmpRawPredictionPercent,_tmpRawConfidencePercent,_tmpActualScorePercent,_tmpCalibrationResultValue,_tmpStatus,_tmpPredictedAtEpochMillis,_tmpCompletedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Like latestForInstrument but only considers rows whose status is exactly 'PREDICTED'. For
   * example, with a PREDICTED row at 1000 and a COMPLETED row at 2000, latestForInstrument returns
   * the 2000 row while this returns the 1000 row.
   */
  public override suspend fun activePrediction(participantId: String, instrumentId: String): CalibrationRecordEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM calibration_records
        |        WHERE participantId = ?
        |        AND assessmentInstrumentId = ?
        |        AND status = 'PREDICTED'
        |        ORDER BY predictedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // Same read-only, non-transactional connection as the other queries.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfAssessmentInstrumentId: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentId")
        val _columnIndexOfAssessmentInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentVersion")
        val _columnIndexOfAssessmentAttemptId: Int = getColumnIndexOrThrow(_stmt, "assessmentAttemptId")
        val _columnIndexOfCalibrationMetricId: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricId")
        val _columnIndexOfCalibrationMetricVersion: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricVersion")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt, "administrationPoint")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfRawPredictionPercent: Int = getColumnIndexOrThrow(_stmt, "rawPredictionPercent")
        val _columnIndexOfRawConfidencePercent: Int = getColumnIndexOrThrow(_stmt, "rawConfidencePercent")
        val _columnIndexOfActualScorePercent: Int = getColumnIndexOrThrow(_stmt, "actualScorePercent")
        val _columnIndexOfCalibrationResultValue: Int = getColumnIndexOrThrow(_stmt, "calibrationResultValue")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPredictedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "predictedAtEpochMillis")
        val _columnIndexOfCompletedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "completedAtEpochMillis")
        val _result: CalibrationRecordEntity?
        if (_stmt.step()) {
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpAssessmentInstrumentId: String
          _tmpAssessmentInstrumentId = _stmt.getText(_columnIndexOfAssessmentInstrumentId)
          val _tmpAssessmentInstrumentVersion: Int
          _tmpAssessmentInstrumentVersion = _stmt.getLong(_columnIndexOfAssessmentInstrumentVersion).toInt()
          val _tmpAssessmentAttemptId: String?
          if (_stmt.isNull(_columnIndexOfAssessmentAttemptId)) {
            _tmpAssessmentAttemptId = null
          } else {
            _tmpAssessmentAttemptId = _stmt.getText(_columnIndexOfAssessmentAttemptId)
          }
          val _tmpCalibrationMetricId: String
          _tmpCalibrationMetricId = _stmt.getText(_columnIndexOfCalibrationMetricId)
          val _tmpCalibrationMetricVersion: Int
          _tmpCalibrationMetricVersion = _stmt.getLong(_columnIndexOfCalibrationMetricVersion).toInt()
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpRawPredictionPercent: Int
          _tmpRawPredictionPercent = _stmt.getLong(_columnIndexOfRawPredictionPercent).toInt()
          val _tmpRawConfidencePercent: Int
          _tmpRawConfidencePercent = _stmt.getLong(_columnIndexOfRawConfidencePercent).toInt()
          val _tmpActualScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfActualScorePercent)) {
            _tmpActualScorePercent = null
          } else {
            _tmpActualScorePercent = _stmt.getLong(_columnIndexOfActualScorePercent).toInt()
          }
          val _tmpCalibrationResultValue: Int?
          if (_stmt.isNull(_columnIndexOfCalibrationResultValue)) {
            _tmpCalibrationResultValue = null
          } else {
            _tmpCalibrationResultValue = _stmt.getLong(_columnIndexOfCalibrationResultValue).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPredictedAtEpochMillis: Long
          _tmpPredictedAtEpochMillis = _stmt.getLong(_columnIndexOfPredictedAtEpochMillis)
          val _tmpCompletedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAtEpochMillis)) {
            _tmpCompletedAtEpochMillis = null
          } else {
            _tmpCompletedAtEpochMillis = _stmt.getLong(_columnIndexOfCompletedAtEpochMillis)
          }
          _result = CalibrationRecordEntity(_tmpRecordId,_tmpParticipantId,_tmpAssessmentInstrumentId,_tmpAssessmentInstrumentVersion,_tmpAssessmentAttemptId,_tmpCalibrationMetricId,_tmpCalibrationMetricVersion,_tmpAdministrationPoint,_tmpDeviceId,_tmpRawPredictionPercent,_tmpRawConfidencePercent,_tmpActualScorePercent,_tmpCalibrationResultValue,_tmpStatus,_tmpPredictedAtEpochMillis,_tmpCompletedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts this participant's rows for the instrument whose status is exactly 'COMPLETED'. In the
   * 1000/2000 example it returns 1; with no matching rows it returns 0.
   */
  public override suspend fun countCompleted(participantId: String, instrumentId: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM calibration_records
        |        WHERE participantId = ?
        |        AND assessmentInstrumentId = ?
        |        AND status = 'COMPLETED'
        |        
        """.trimMargin()
    // The count runs without a transaction, so it reflects whatever is committed when the
    // statement executes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        val _result: Int
        // COUNT(*) with no GROUP BY yields one row even when nothing matches, so step normally
        // succeeds and the value is 0. The else branch covers a missing row the same way.
        if (_stmt.step()) {
          // Index 0 is the only column, the count itself. It is read as Long and narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every record for all participants and instruments, oldest prediction first. Rows that
   * share a timestamp come back in an order SQLite does not fix.
   */
  public override suspend fun listAll(): List<CalibrationRecordEntity> {
    // The query has no arguments, so nothing is bound before stepping.
    val _sql: String = "SELECT * FROM calibration_records ORDER BY predictedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfAssessmentInstrumentId: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentId")
        val _columnIndexOfAssessmentInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "assessmentInstrumentVersion")
        val _columnIndexOfAssessmentAttemptId: Int = getColumnIndexOrThrow(_stmt, "assessmentAttemptId")
        val _columnIndexOfCalibrationMetricId: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricId")
        val _columnIndexOfCalibrationMetricVersion: Int = getColumnIndexOrThrow(_stmt, "calibrationMetricVersion")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt, "administrationPoint")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfRawPredictionPercent: Int = getColumnIndexOrThrow(_stmt, "rawPredictionPercent")
        val _columnIndexOfRawConfidencePercent: Int = getColumnIndexOrThrow(_stmt, "rawConfidencePercent")
        val _columnIndexOfActualScorePercent: Int = getColumnIndexOrThrow(_stmt, "actualScorePercent")
        val _columnIndexOfCalibrationResultValue: Int = getColumnIndexOrThrow(_stmt, "calibrationResultValue")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPredictedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "predictedAtEpochMillis")
        val _columnIndexOfCompletedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "completedAtEpochMillis")
        // Starts empty and is returned as is when the table has no rows, so callers get an empty
        // list rather than null.
        val _result: MutableList<CalibrationRecordEntity> = mutableListOf()
        // Each step moves to the next row; the column indexes found above stay valid for every row
        // of this statement.
        while (_stmt.step()) {
          val _item: CalibrationRecordEntity
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpAssessmentInstrumentId: String
          _tmpAssessmentInstrumentId = _stmt.getText(_columnIndexOfAssessmentInstrumentId)
          val _tmpAssessmentInstrumentVersion: Int
          _tmpAssessmentInstrumentVersion = _stmt.getLong(_columnIndexOfAssessmentInstrumentVersion).toInt()
          val _tmpAssessmentAttemptId: String?
          if (_stmt.isNull(_columnIndexOfAssessmentAttemptId)) {
            _tmpAssessmentAttemptId = null
          } else {
            _tmpAssessmentAttemptId = _stmt.getText(_columnIndexOfAssessmentAttemptId)
          }
          val _tmpCalibrationMetricId: String
          _tmpCalibrationMetricId = _stmt.getText(_columnIndexOfCalibrationMetricId)
          val _tmpCalibrationMetricVersion: Int
          _tmpCalibrationMetricVersion = _stmt.getLong(_columnIndexOfCalibrationMetricVersion).toInt()
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpRawPredictionPercent: Int
          _tmpRawPredictionPercent = _stmt.getLong(_columnIndexOfRawPredictionPercent).toInt()
          val _tmpRawConfidencePercent: Int
          _tmpRawConfidencePercent = _stmt.getLong(_columnIndexOfRawConfidencePercent).toInt()
          val _tmpActualScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfActualScorePercent)) {
            _tmpActualScorePercent = null
          } else {
            _tmpActualScorePercent = _stmt.getLong(_columnIndexOfActualScorePercent).toInt()
          }
          val _tmpCalibrationResultValue: Int?
          if (_stmt.isNull(_columnIndexOfCalibrationResultValue)) {
            _tmpCalibrationResultValue = null
          } else {
            _tmpCalibrationResultValue = _stmt.getLong(_columnIndexOfCalibrationResultValue).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPredictedAtEpochMillis: Long
          _tmpPredictedAtEpochMillis = _stmt.getLong(_columnIndexOfPredictedAtEpochMillis)
          val _tmpCompletedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAtEpochMillis)) {
            _tmpCompletedAtEpochMillis = null
          } else {
            _tmpCompletedAtEpochMillis = _stmt.getLong(_columnIndexOfCompletedAtEpochMillis)
          }
          _item = CalibrationRecordEntity(_tmpRecordId,_tmpParticipantId,_tmpAssessmentInstrumentId,_tmpAssessmentInstrumentVersion,_tmpAssessmentAttemptId,_tmpCalibrationMetricId,_tmpCalibrationMetricVersion,_tmpAdministrationPoint,_tmpDeviceId,_tmpRawPredictionPercent,_tmpRawConfidencePercent,_tmpActualScorePercent,_tmpCalibrationResultValue,_tmpStatus,_tmpPredictedAtEpochMillis,_tmpCompletedAtEpochMillis)
          // Rows are appended in the order the ORDER BY delivers them, so the list keeps ascending
          // predictedAtEpochMillis order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Room asks for the converters this DAO depends on through this companion.
   */
  public companion object {
    /**
     * Empty because every field maps directly to TEXT or INTEGER through bindText, bindLong,
     * getText and getLong, with no custom type conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
