/*
 * Writes research export package records and reads the newest package and the row counts of the
 * packages, participants, response, event and calibration tables. insertPackage runs the INSERT OR
 * REPLACE statement through performSuspending in a write transaction. latestPackage maps the
 * newest row back into a ResearchExportPackageEntity, restoring the nullable participantId and the
 * encrypted flag from their stored forms. Each count method prepares its own COUNT(*) statement on
 * a read-only connection, reads column 0 of the single row and closes the statement in finally.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ResearchExportDao_Impl(
  __db: RoomDatabase,
) : ResearchExportDao {
  private val __db: RoomDatabase

  /**
   * Only an insert adapter is held, so this class writes packages whole and never updates one in
   * place.
   */
  private val __insertAdapterOfResearchExportPackageEntity: EntityInsertAdapter<ResearchExportPackageEntity>
  init {
    // __db is the only route to connections; every method passes it to performSuspending.
    this.__db = __db
    this.__insertAdapterOfResearchExportPackageEntity = object : EntityInsertAdapter<ResearchExportPackageEntity>() {
      // No table points at research_export_packages, so REPLACE removes nothing but the old row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `research_export_packages` (`exportPackageId`,`studyId`,`participantId`,`sourceDeviceId`,`format`,`datasetKind`,`checksumSha256`,`recordCount`,`encrypted`,`appVersionName`,`schemaVersion`,`createdAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters follow the twelve-column INSERT list in order, from exportPackageId at 1 to
      // createdAtEpochMillis at 12.
      protected override fun bind(statement: SQLiteStatement, entity: ResearchExportPackageEntity) {
        statement.bindText(1, entity.exportPackageId)
        statement.bindText(2, entity.studyId)
        val _tmpParticipantId: String? = entity.participantId
        // A package without a participantId is stored as SQL NULL, which latestPackage turns back
        // into null.
        if (_tmpParticipantId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpParticipantId)
        }
        statement.bindText(4, entity.sourceDeviceId)
        statement.bindText(5, entity.format)
        statement.bindText(6, entity.datasetKind)
        statement.bindText(7, entity.checksumSha256)
        statement.bindLong(8, entity.recordCount.toLong())
        // encrypted is stored as the integer 1 or 0 directly, not through a type converter.
        val _tmp: Int = if (entity.encrypted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.appVersionName)
        // schemaVersion and recordCount widen from Int to Long for binding and are narrowed back
        // to Int when read.
        statement.bindLong(11, entity.schemaVersion.toLong())
        statement.bindLong(12, entity.createdAtEpochMillis)
      }
    }
  }

  /**
   * Uses a write connection in a transaction, so any row removed by REPLACE and the new insert
   * commit together.
   */
  public override suspend fun insertPackage(entity: ResearchExportPackageEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfResearchExportPackageEntity.insert(_connection, entity)
  }

  /**
   * Returns the newest package by createdAtEpochMillis, or null when the table is empty. If two
   * packages share the largest time, SQLite decides which one comes back.
   */
  public override suspend fun latestPackage(): ResearchExportPackageEntity? {
    val _sql: String = "SELECT * FROM research_export_packages ORDER BY createdAtEpochMillis DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Resolved by name from SELECT *. A column missing from the table throws before the row is
        // read.
        val _columnIndexOfExportPackageId: Int = getColumnIndexOrThrow(_stmt, "exportPackageId")
        val _columnIndexOfStudyId: Int = getColumnIndexOrThrow(_stmt, "studyId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfSourceDeviceId: Int = getColumnIndexOrThrow(_stmt, "sourceDeviceId")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfDatasetKind: Int = getColumnIndexOrThrow(_stmt, "datasetKind")
        val _columnIndexOfChecksumSha256: Int = getColumnIndexOrThrow(_stmt, "checksumSha256")
        val _columnIndexOfRecordCount: Int = getColumnIndexOrThrow(_stmt, "recordCount")
        val _columnIndexOfEncrypted: Int = getColumnIndexOrThrow(_stmt, "encrypted")
        val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
        val _columnIndexOfSchemaVersion: Int = getColumnIndexOrThrow(_stmt, "schemaVersion")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochMillis")
        val _result: ResearchExportPackageEntity?
        if (_stmt.step()) {
          val _tmpExportPackageId: String
          _tmpExportPackageId = _stmt.getText(_columnIndexOfExportPackageId)
          val _tmpStudyId: String
          _tmpStudyId = _stmt.getText(_columnIndexOfStudyId)
          // isNull is checked before getText, so a stored NULL yields a null participantId instead
          // of a text read.
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpSourceDeviceId: String
          _tmpSourceDeviceId = _stmt.getText(_columnIndexOfSourceDeviceId)
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpDatasetKind: String
          _tmpDatasetKind = _stmt.getText(_columnIndexOfDatasetKind)
          val _tmpChecksumSha256: String
          _tmpChecksumSha256 = _stmt.getText(_columnIndexOfChecksumSha256)
          val _tmpRecordCount: Int
          _tmpRecordCount = _stmt.getLong(_columnIndexOfRecordCount).toInt()
          val _tmpEncrypted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEncrypted).toInt()
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
          _tmpEncrypted = _tmp != 0
          val _tmpAppVersionName: String
          _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
          val _tmpSchemaVersion: Int
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          // Arguments are positional, so they must stay in the constructor's order.
          _result = ResearchExportPackageEntity(_tmpExportPackageId,_tmpStudyId,_tmpParticipantId,_tmpSourceDeviceId,_tmpFormat,_tmpDatasetKind,_tmpChecksumSha256,_tmpRecordCount,_tmpEncrypted,_tmpAppVersionName,_tmpSchemaVersion,_tmpCreatedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement on return and on a thrown lookup error alike.
        _stmt.close()
      }
    }
  }

  /**
   * Counts the package table itself. The methods below count other tables with the same pattern.
   */
  public override suspend fun exportPackageCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM research_export_packages"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) returns one row even for an empty table, so 3 stored packages read as 3 and
          // none read as 0 here.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Reached only when the statement produces no row.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each count is its own read-only call with no shared transaction. Counts fetched one after
   * another can therefore come from different moments if a write lands between them.
   */
  public override suspend fun participantCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM participants"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Counts all assessment_responses rows; the total is not filtered by participant or study.
   */
  public override suspend fun assessmentResponseCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM assessment_responses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Total of practice_responses rows, unfiltered.
   */
  public override suspend fun practiceResponseCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM practice_responses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Same single-row COUNT pattern for self_efficacy_responses. A missing table fails when the
   * statement is prepared rather than returning 0.
   */
  public override suspend fun selfEfficacyResponseCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM self_efficacy_responses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Total of tutor_events rows, read as Long and narrowed to Int.
   */
  public override suspend fun tutorEventCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM tutor_events"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Total of calibration_records rows; an empty table gives 0.
   */
  public override suspend fun calibrationRecordCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM calibration_records"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Total of login_events rows across all participants.
   */
  public override suspend fun loginEventCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM login_events"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Reads the table intervention_exposure_events, whose name differs from the method's.
   */
  public override suspend fun interventionExposureCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM intervention_exposure_events"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Reads coding_command_events, whose name differs from the method's.
   */
  public override suspend fun codingEventCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM coding_command_events"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every field maps directly to text, integer or NULL, the Boolean included.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
