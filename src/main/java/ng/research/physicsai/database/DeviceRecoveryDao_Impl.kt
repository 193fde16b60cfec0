/*
 * Stores and reads device recovery reports in the device_recovery_reports table through Room's
 * connection API. The constructor builds one insert adapter that turns each
 * DeviceRecoveryReportEntity into a nine-parameter INSERT, and insert reuses it. Each of count and
 * latestForParticipant prepares its own SELECT, steps through the result and closes the statement
 * in a finally block. Writes run in a writable transaction, and reads run on a read-only
 * connection without a transaction.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "NAME_SHADOWING")
public class DeviceRecoveryDao_Impl(
  __db: RoomDatabase,
) : DeviceRecoveryDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused for every insert; the column order in createQuery must match the
   * parameter indexes 1 through 9 in bind.
   */
  private val insertAdapterOfDeviceRecoveryReportEntity: EntityInsertAdapter<DeviceRecoveryReportEntity>
  init {
    this.db = __db
    this.insertAdapterOfDeviceRecoveryReportEntity = object : EntityInsertAdapter<DeviceRecoveryReportEntity>() {
      // OR ABORT means a report with an existing reportId fails with a constraint error and the
      // insert throws instead of replacing the stored row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `device_recovery_reports` (`reportId`,`backupId`,`participantId`,`previousDeviceId`,`newDeviceId`,`recordsRestored`,`participantIdValidated`,`ingestionMethod`,`createdAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceRecoveryReportEntity) {
        statement.bindText(1, entity.reportId)
        statement.bindText(2, entity.backupId)
        statement.bindText(3, entity.participantId)
        statement.bindText(4, entity.previousDeviceId)
        statement.bindText(5, entity.newDeviceId)
        statement.bindLong(6, entity.recordsRestored.toLong())
        // SQLite has no boolean type, so the flag is stored as 1 or 0; latestForParticipant reads
        // any nonzero value back as true.
        val _tmp: Int = if (entity.participantIdValidated) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.ingestionMethod)
        statement.bindLong(9, entity.createdAtEpochMillis)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, so a failed insert leaves the
   * table unchanged.
   */
  public override suspend fun insert(entity: DeviceRecoveryReportEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfDeviceRecoveryReportEntity.insert(_connection, entity)
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM device_recovery_reports"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even on an empty table, with the value 0; if no row came back,
        // the result still falls back to 0. The Long count is narrowed to Int.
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

  public override suspend fun latestForParticipant(participantId: String): DeviceRecoveryReportEntity? {
    // Sorting by createdAtEpochMillis in descending order and keeping one row returns the newest
    // report. For example, reports at 1000 and 2500 give the one at 2500. The query does not fix
    // which row wins on equal timestamps.
    val _sql: String = "SELECT * FROM device_recovery_reports WHERE participantId = ? ORDER BY createdAtEpochMillis DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        // Columns are found by name in the SELECT * result, so their order in the table does not
        // matter; a missing column throws before any row is read.
        val _columnIndexOfReportId: Int = getColumnIndexOrThrow(_stmt, "reportId")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfPreviousDeviceId: Int = getColumnIndexOrThrow(_stmt, "previousDeviceId")
        val _columnIndexOfNewDeviceId: Int = getColumnIndexOrThrow(_stmt, "newDeviceId")
        val _columnIndexOfRecordsRestored: Int = getColumnIndexOrThrow(_stmt, "recordsRestored")
        val _columnIndexOfParticipantIdValidated: Int = getColumnIndexOrThrow(_stmt, "participantIdValidated")
        val _columnIndexOfIngestionMethod: Int = getColumnIndexOrThrow(_stmt, "ingestionMethod")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochMillis")
        val _result: DeviceRecoveryReportEntity?
        if (_stmt.step()) {
          val _tmpReportId: String
          _tmpReportId = _stmt.getText(_columnIndexOfReportId)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpPreviousDeviceId: String
          _tmpPreviousDeviceId = _stmt.getText(_columnIndexOfPreviousDeviceId)
          val _tmpNewDeviceId: String
          _tmpNewDeviceId = _stmt.getText(_columnIndexOfNewDeviceId)
          val _tmpRecordsRestored: Int
          _tmpRecordsRestored = _stmt.getLong(_columnIndexOfRecordsRestored).toInt()
          val _tmpParticipantIdValidated: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfParticipantIdValidated).toInt()
          _tmpParticipantIdValidated = _tmp != 0
          val _tmpIngestionMethod: String
          _tmpIngestionMethod = _stmt.getText(_columnIndexOfIngestionMethod)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          _result = DeviceRecoveryReportEntity(_tmpReportId,_tmpBackupId,_tmpParticipantId,_tmpPreviousDeviceId,_tmpNewDeviceId,_tmpRecordsRestored,_tmpParticipantIdValidated,_tmpIngestionMethod,_tmpCreatedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String, Int, Boolean or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
