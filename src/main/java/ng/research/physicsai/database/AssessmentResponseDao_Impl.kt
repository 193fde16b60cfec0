/*
 * Maps rows of the assessment_responses table to and from AssessmentResponseEntity on top of a
 * RoomDatabase. Writes go through one insert adapter built in the constructor, which binds the
 * nine columns in the fixed order of its INSERT OR REPLACE statement. Reads prepare a SELECT, bind
 * their arguments, look up each column index by name and rebuild entities row by row. Booleans
 * travel as the integers 0 and 1, and the two optional text columns as SQL NULL. Every statement a
 * read prepares is closed in a finally block, so an exception while mapping does not leave it
 * open.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AssessmentResponseDao_Impl(
  __db: RoomDatabase,
) : AssessmentResponseDao {
  /**
   * Database that every method runs its statements through; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Holds the SQL and the binding logic for writing one entity; it is created once and reused by
   * every upsert call.
   */
  private val __insertAdapterOfAssessmentResponseEntity:
      EntityInsertAdapter<AssessmentResponseEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAssessmentResponseEntity = object :
        EntityInsertAdapter<AssessmentResponseEntity>() {
      // OR REPLACE means a row whose responseId already exists is deleted and replaced by the new
      // one, so saving the same response again overwrites it rather than failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `assessment_responses` (`responseId`,`attemptId`,`itemId`,`itemVersion`,`selectedOptionId`,`responseText`,`correct`,`savedAtEpochMillis`,`autoSaved`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 9 must match the column list in createQuery; swapping two bind
      // calls would store values in the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: AssessmentResponseEntity) {
        statement.bindText(1, entity.responseId)
        statement.bindText(2, entity.attemptId)
        statement.bindText(3, entity.itemId)
        // itemVersion is widened from Int to Long because the statement binds integers only as
        // Long; for example, version 3 binds as 3L.
        statement.bindLong(4, entity.itemVersion.toLong())
        // A nullable column takes bindNull when the entity field is null, so a missing selected
        // option or free-text answer is stored as SQL NULL rather than as text.
        val _tmpSelectedOptionId: String? = entity.selectedOptionId
        if (_tmpSelectedOptionId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSelectedOptionId)
        }
        val _tmpResponseText: String? = entity.responseText
        if (_tmpResponseText == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpResponseText)
        }
        // SQLite has no boolean type, so correct is stored as 1 for true and 0 for false; the read
        // methods turn any non-zero value back into true.
        val _tmp: Int = if (entity.correct) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.savedAtEpochMillis)
        val _tmp_1: Int = if (entity.autoSaved) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs as a write (read-only flag false) inside a transaction (third argument true), and hands
   * the connection to the adapter, which binds the entity and executes the INSERT OR REPLACE.
   */
  public override suspend fun upsert(entity: AssessmentResponseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAssessmentResponseEntity.insert(_connection, entity)
  }

  /**
   * Returns the response saved for one item within one attempt, or null when there is none.
   */
  public override suspend fun getForItem(attemptId: String, itemId: String):
      AssessmentResponseEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM assessment_responses
        |        WHERE attemptId = ? AND itemId = ?
        |        LIMIT 1
        |
        """.trimMargin()
    // Read-only and without a transaction; the value the lambda returns becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are 1-based, so attemptId fills the first ? and itemId fills the second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, attemptId)
        _argIndex = 2
        _stmt.bindText(_argIndex, itemId)
        // Indices are resolved by column name once, before any row is stepped, so the mapping does
        // not depend on the column order that SELECT * returns; a column missing from the table
        // makes this call throw.
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        // step() returns false when the query yields no row, which leaves the result null; with
        // LIMIT 1 at most one row is read.
        val _result: AssessmentResponseEntity?
        if (_stmt.step()) {
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpAttemptId: String
          _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpItemVersion: Int
          // Read as Long and narrowed with toInt, mirroring how upsert widened it.
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          val _tmpSelectedOptionId: String?
          if (_stmt.isNull(_columnIndexOfSelectedOptionId)) {
            _tmpSelectedOptionId = null
          } else {
            _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          }
          val _tmpResponseText: String?
          if (_stmt.isNull(_columnIndexOfResponseText)) {
            _tmpResponseText = null
          } else {
            _tmpResponseText = _stmt.getText(_columnIndexOfResponseText)
          }
          // Any non-zero stored integer maps to true, so a stored 1 gives correct = true and a 0
          // gives false; autoSaved below follows the same rule.
          val _tmpCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCorrect).toInt()
          _tmpCorrect = _tmp != 0
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp_1 != 0
          _result = AssessmentResponseEntity(_tmpResponseId,_tmpAttemptId,_tmpItemId,_tmpItemVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the prepared statement whether the mapping returned or
        // threw.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every response of one attempt, one entity per row, in no order that the query fixes;
   * an attempt with no responses gives an empty list.
   */
  public override suspend fun listForAttempt(attemptId: String): List<AssessmentResponseEntity> {
    val _sql: String = "SELECT * FROM assessment_responses WHERE attemptId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, attemptId)
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        // Filled while step() keeps returning true; each iteration maps the current row with the
        // same rules as getForItem.
        val _result: MutableList<AssessmentResponseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssessmentResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpAttemptId: String
          _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpItemVersion: Int
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          val _tmpSelectedOptionId: String?
          if (_stmt.isNull(_columnIndexOfSelectedOptionId)) {
            _tmpSelectedOptionId = null
          } else {
            _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          }
          val _tmpResponseText: String?
          if (_stmt.isNull(_columnIndexOfResponseText)) {
            _tmpResponseText = null
          } else {
            _tmpResponseText = _stmt.getText(_columnIndexOfResponseText)
          }
          val _tmpCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCorrect).toInt()
          _tmpCorrect = _tmp != 0
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp_1 != 0
          _item =
              AssessmentResponseEntity(_tmpResponseId,_tmpAttemptId,_tmpItemId,_tmpItemVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every stored response across all attempts, oldest savedAtEpochMillis first; for
   * example, a row saved at 1000 comes before one saved at 2000.
   */
  public override suspend fun listAll(): List<AssessmentResponseEntity> {
    val _sql: String = "SELECT * FROM assessment_responses ORDER BY savedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: MutableList<AssessmentResponseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssessmentResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpAttemptId: String
          _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpItemVersion: Int
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          val _tmpSelectedOptionId: String?
          if (_stmt.isNull(_columnIndexOfSelectedOptionId)) {
            _tmpSelectedOptionId = null
          } else {
            _tmpSelectedOptionId = _stmt.getText(_columnIndexOfSelectedOptionId)
          }
          val _tmpResponseText: String?
          if (_stmt.isNull(_columnIndexOfResponseText)) {
            _tmpResponseText = null
          } else {
            _tmpResponseText = _stmt.getText(_columnIndexOfResponseText)
          }
          val _tmpCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCorrect).toInt()
          _tmpCorrect = _tmp != 0
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp_1 != 0
          _item =
              AssessmentResponseEntity(_tmpResponseId,_tmpAttemptId,_tmpItemId,_tmpItemVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters, since every column maps directly to a
     * String, Int, Long or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
