/*
 * Implements the response DAO on Room's SQLite driver API, running each call's block on a database
 * connection through performSuspending so the caller suspends instead of blocking. Writes go
 * through one insert adapter built in init. Each of the three reads prepares a SELECT *, looks up
 * columns by name, copies each row into a SelfEfficacyResponseEntity and closes the statement in a
 * finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class SelfEfficacyResponseDao_Impl(
  __db: RoomDatabase,
) : SelfEfficacyResponseDao {
  /**
   * Source of connections for every query; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by each upsert call to prepare the INSERT OR REPLACE statement and bind
   * an entity's fields to it.
   */
  private val __insertAdapterOfSelfEfficacyResponseEntity:
      EntityInsertAdapter<SelfEfficacyResponseEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfSelfEfficacyResponseEntity = object :
        EntityInsertAdapter<SelfEfficacyResponseEntity>() {
      // REPLACE fires only on a responseId clash, because the sessionId and itemId indexes are not
      // unique, so a new responseId for the same session and item adds a second row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `self_efficacy_responses` (`responseId`,`sessionId`,`itemId`,`selectedOptionId`,`rawValue`,`savedAtEpochMillis`,`autoSaved`) VALUES (?,?,?,?,?,?,?)"

      // Positions 1 to 7 follow the column order in createQuery, so adding or reordering a column
      // means changing both together.
      protected override fun bind(statement: SQLiteStatement, entity: SelfEfficacyResponseEntity) {
        statement.bindText(1, entity.responseId)
        statement.bindText(2, entity.sessionId)
        statement.bindText(3, entity.itemId)
        statement.bindText(4, entity.selectedOptionId)
        statement.bindLong(5, entity.rawValue.toLong())
        statement.bindLong(6, entity.savedAtEpochMillis)
        // SQLite has no boolean type, so autoSaved is stored as an integer: true binds 1 and false
        // binds 0, and the readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.autoSaved) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true), so the insert is committed or
   * rolled back as a unit.
   */
  public override suspend fun upsert(entity: SelfEfficacyResponseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSelfEfficacyResponseEntity.insert(_connection, entity)
  }

  /**
   * Returns the first matching row, or null when the session has no answer for the item; if two
   * rows share sessionId and itemId, which one LIMIT 1 picks is not fixed by the query.
   */
  public override suspend fun getForItem(sessionId: String, itemId: String): SelfEfficacyResponseEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM self_efficacy_responses
        |        WHERE sessionId = ? AND itemId = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        _argIndex = 2
        _stmt.bindText(_argIndex, itemId)
        // SELECT * gives no fixed column positions, so each index is looked up by name; a missing
        // column throws here before any row is read.
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfRawValue: Int = getColumnIndexOrThrow(_stmt, "rawValue")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: SelfEfficacyResponseEntity?
        if (_stmt.step()) {
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpSelectedOptionId: String
          _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          val _tmpRawValue: Int
          // The column is read as a 64-bit value and narrowed to Int to match the rawValue field;
          // a stored value outside Int range would wrap, for example 2147483648 becoming
          // -2147483648.
          _tmpRawValue = _stmt.getLong(_columnIndexOfRawValue).toInt()
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          // Any nonzero integer reads as true, so both 1 and 2 give true; only 0 gives false.
          _tmpAutoSaved = _tmp != 0
          _result = SelfEfficacyResponseEntity(_tmpResponseId,_tmpSessionId,_tmpItemId,_tmpSelectedOptionId,_tmpRawValue,_tmpSavedAtEpochMillis,_tmpAutoSaved)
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
   * Collects every response of one session. The query has no ORDER BY, so the list order is
   * whatever SQLite returns, and an unknown sessionId yields an empty list.
   */
  public override suspend fun listForSession(sessionId: String): List<SelfEfficacyResponseEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_responses WHERE sessionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfRawValue: Int = getColumnIndexOrThrow(_stmt, "rawValue")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: MutableList<SelfEfficacyResponseEntity> = mutableListOf()
        // Each step() advances one row until it returns false; the row is copied into a new entity
        // before the next step.
        while (_stmt.step()) {
          val _item: SelfEfficacyResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpSelectedOptionId: String
          _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          val _tmpRawValue: Int
          _tmpRawValue = _stmt.getLong(_columnIndexOfRawValue).toInt()
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp != 0
          _item = SelfEfficacyResponseEntity(_tmpResponseId,_tmpSessionId,_tmpItemId,_tmpSelectedOptionId,_tmpRawValue,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every response across all sessions, oldest save first; rows with equal
   * savedAtEpochMillis have no defined order between them.
   */
  public override suspend fun listAll(): List<SelfEfficacyResponseEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_responses ORDER BY savedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfRawValue: Int = getColumnIndexOrThrow(_stmt, "rawValue")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: MutableList<SelfEfficacyResponseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SelfEfficacyResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpSelectedOptionId: String
          _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          val _tmpRawValue: Int
          _tmpRawValue = _stmt.getLong(_columnIndexOfRawValue).toInt()
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp != 0
          _item = SelfEfficacyResponseEntity(_tmpResponseId,_tmpSessionId,_tmpItemId,_tmpSelectedOptionId,_tmpRawValue,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to String, Int, Long or Boolean, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
