/*
 * Stores and reads audit log entries in the researcher_audit_logs table through Room. The
 * constructor builds one insert adapter, and insert reuses it for every entry, binding the five
 * entity fields to the parameters in the order of the column list. count and listRecent each
 * prepare their own statement on a read-only connection and read its rows. They close the
 * statement in a finally block, so it is released even when a lookup or read throws.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ResearcherAuditLogDao_Impl(
  __db: RoomDatabase,
) : ResearcherAuditLogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfResearcherAuditLogEntity: EntityInsertAdapter<ResearcherAuditLogEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfResearcherAuditLogEntity = object : EntityInsertAdapter<ResearcherAuditLogEntity>() {
      // OR ABORT makes a second insert with an existing logId fail with a constraint error instead
      // of overwriting the earlier entry.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `researcher_audit_logs` (`logId`,`operation`,`detail`,`deviceId`,`timestampEpochMillis`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ResearcherAuditLogEntity) {
        statement.bindText(1, entity.logId)
        statement.bindText(2, entity.operation)
        statement.bindText(3, entity.detail)
        statement.bindText(4, entity.deviceId)
        statement.bindLong(5, entity.timestampEpochMillis)
      }
    }
  }

  /**
   * The flags ask for a writable connection and a transaction, so a failing insert is rolled back
   * and its exception reaches the caller.
   */
  public override suspend fun insert(entity: ResearcherAuditLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfResearcherAuditLogEntity.insert(_connection, entity)
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM researcher_audit_logs"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even on an empty table, so step is true and the value read is
        // 0; the else branch covers only the case where no row comes back.
        if (_stmt.step()) {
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

  public override suspend fun listRecent(limit: Int): List<ResearcherAuditLogEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM researcher_audit_logs
        |        ORDER BY timestampEpochMillis DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as an empty result; with 5 rows
        // and limit 3, the three newest timestamps come back, newest first.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are looked up by name because SELECT * fixes no column order; a missing column
        // throws before any row is read.
        val _columnIndexOfLogId: Int = getColumnIndexOrThrow(_stmt, "logId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfDetail: Int = getColumnIndexOrThrow(_stmt, "detail")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt, "timestampEpochMillis")
        val _result: MutableList<ResearcherAuditLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResearcherAuditLogEntity
          val _tmpLogId: String
          _tmpLogId = _stmt.getText(_columnIndexOfLogId)
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpDetail: String
          _tmpDetail = _stmt.getText(_columnIndexOfDetail)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpTimestampEpochMillis: Long
          _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
          _item = ResearcherAuditLogEntity(_tmpLogId,_tmpOperation,_tmpDetail,_tmpDeviceId,_tmpTimestampEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
