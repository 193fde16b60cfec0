/*
 * Maps PracticeResponseEntity rows to and from the practice_responses SQLite table through a Room
 * database. Writes go through one upsert adapter that pairs an INSERT with an UPDATE keyed on
 * responseId. Each read prepares its own statement, binds arguments by 1-based position, looks up
 * column indices by name, steps through the rows and closes the statement in a finally block.
 * Every method is a suspend function run through performSuspending: the write runs inside a
 * transaction, and the reads are marked read-only without one. Booleans are stored as 0/1
 * integers, and nullable text fields bind SQL NULL when absent.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements PracticeResponseDao on top of the given RoomDatabase, holding one prebuilt upsert
 * adapter for the life of the instance.
 */
@Suppress("ktlint", "NAME_SHADOWING", "UNCHECKED_CAST")
public class PracticeResponseDao_Impl(
  __db: RoomDatabase,
) : PracticeResponseDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call, so the INSERT and UPDATE SQL and their
   * binding code are set up only once.
   */
  private val __upsertAdapterOfPracticeResponseEntity: EntityUpsertAdapter<PracticeResponseEntity>
  init {
    this.__db = __db
    // Room's upsert adapter runs this INSERT first and, when it hits a unique constraint conflict
    // such as an existing responseId, falls back to the UPDATE adapter below.
    this.__upsertAdapterOfPracticeResponseEntity = EntityUpsertAdapter<PracticeResponseEntity>(object : EntityInsertAdapter<PracticeResponseEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `practice_responses` (`responseId`,`sessionId`,`questionId`,`questionVersion`,`selectedOptionId`,`responseText`,`correct`,`savedAtEpochMillis`,`autoSaved`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PracticeResponseEntity) {
        statement.bindText(1, entity.responseId)
        statement.bindText(2, entity.sessionId)
        statement.bindText(3, entity.questionId)
        // SQLite integers are bound as Long, so the Int version is widened here and narrowed back
        // with toInt() when read.
        statement.bindLong(4, entity.questionVersion.toLong())
        // Copying the nullable property into a local lets the null check and the bindText call see
        // the same value.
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
        // Booleans become integers, so true is stored as 1 and false as 0; countCorrect depends on
        // this when it filters on correct = 1.
        val _tmp: Int = if (entity.correct) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.savedAtEpochMillis)
        val _tmp_1: Int = if (entity.autoSaved) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<PracticeResponseEntity>() {
      // The nine SET placeholders match the INSERT order, and the tenth, in the WHERE clause,
      // picks the row to overwrite.
      protected override fun createQuery(): String = "UPDATE `practice_responses` SET `responseId` = ?,`sessionId` = ?,`questionId` = ?,`questionVersion` = ?,`selectedOptionId` = ?,`responseText` = ?,`correct` = ?,`savedAtEpochMillis` = ?,`autoSaved` = ? WHERE `responseId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PracticeResponseEntity) {
        statement.bindText(1, entity.responseId)
        statement.bindText(2, entity.sessionId)
        statement.bindText(3, entity.questionId)
        statement.bindLong(4, entity.questionVersion.toLong())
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
        val _tmp: Int = if (entity.correct) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.savedAtEpochMillis)
        val _tmp_1: Int = if (entity.autoSaved) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // Binds responseId a second time for the WHERE placeholder, so an update rewrites only the
        // row whose key matches the entity.
        statement.bindText(10, entity.responseId)
      }
    })
  }

  /**
   * The arguments mark the work as a write (not read-only) run in a transaction, so the
   * insert-then-update fallback commits or fails as one unit.
   */
  public override suspend fun upsert(entity: PracticeResponseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPracticeResponseEntity.upsert(_connection, entity)
  }

  public override suspend fun listForSession(sessionId: String): List<PracticeResponseEntity> {
    // Rows come back oldest first by save time; equal timestamps are left in whatever order SQLite
    // returns them.
    val _sql: String = "SELECT * FROM practice_responses WHERE sessionId = ? ORDER BY savedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        // Column positions are looked up by name once, before the loop. If the table lacks a
        // column, this throws instead of reading the wrong field.
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfQuestionVersion: Int = getColumnIndexOrThrow(_stmt, "questionVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: MutableList<PracticeResponseEntity> = mutableListOf()
        // step() returns false when no rows remain, so a session with no responses gives an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: PracticeResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpQuestionVersion: Int
          // Reads the stored integer back as Long and narrows it to Int, the reverse of the
          // widening done at bind time.
          _tmpQuestionVersion = _stmt.getLong(_columnIndexOfQuestionVersion).toInt()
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
          // Any nonzero value reads as true, so a stored 1 maps back to true and 0 to false.
          _tmpCorrect = _tmp != 0
          val _tmpSavedAtEpochMillis: Long
          _tmpSavedAtEpochMillis = _stmt.getLong(_columnIndexOfSavedAtEpochMillis)
          val _tmpAutoSaved: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAutoSaved).toInt()
          _tmpAutoSaved = _tmp_1 != 0
          _item = PracticeResponseEntity(_tmpResponseId,_tmpSessionId,_tmpQuestionId,_tmpQuestionVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // entity construction throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getForQuestion(sessionId: String, questionId: String): PracticeResponseEntity? {
    // LIMIT 1 makes the result at most one row; with no ORDER BY, when several rows match, SQLite
    // decides which one is returned.
    val _sql: String = """
        |
        |        SELECT * FROM practice_responses
        |        WHERE sessionId = ? AND questionId = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        // Parameters are numbered by their order in the SQL: sessionId fills the first placeholder
        // and questionId the second.
        _argIndex = 2
        _stmt.bindText(_argIndex, questionId)
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfQuestionVersion: Int = getColumnIndexOrThrow(_stmt, "questionVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: PracticeResponseEntity?
        if (_stmt.step()) {
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpQuestionVersion: Int
          _tmpQuestionVersion = _stmt.getLong(_columnIndexOfQuestionVersion).toInt()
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
          _result = PracticeResponseEntity(_tmpResponseId,_tmpSessionId,_tmpQuestionId,_tmpQuestionVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
        } else {
          // No matching row yields null, which callers see as the entity's nullable return.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countCorrect(sessionId: String): Int {
    // Relies on correct being stored as 1 for true. For example, a session with three responses,
    // two of them correct, counts 2.
    val _sql: String = "SELECT COUNT(*) FROM practice_responses WHERE sessionId = ? AND correct = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _result: Int
        // COUNT(*) yields one row even when nothing matches, so a session without correct answers
        // reads 0 from that row; the else branch covers a step that returns no row.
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
   * Same row mapping as listForSession but without a session filter, so every stored response
   * comes back ordered by save time.
   */
  public override suspend fun listAll(): List<PracticeResponseEntity> {
    val _sql: String = "SELECT * FROM practice_responses ORDER BY savedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfQuestionVersion: Int = getColumnIndexOrThrow(_stmt, "questionVersion")
        val _columnIndexOfSelectedOptionId: Int = getColumnIndexOrThrow(_stmt, "selectedOptionId")
        val _columnIndexOfResponseText: Int = getColumnIndexOrThrow(_stmt, "responseText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtEpochMillis")
        val _columnIndexOfAutoSaved: Int = getColumnIndexOrThrow(_stmt, "autoSaved")
        val _result: MutableList<PracticeResponseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PracticeResponseEntity
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpQuestionVersion: Int
          _tmpQuestionVersion = _stmt.getLong(_columnIndexOfQuestionVersion).toInt()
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
          _item = PracticeResponseEntity(_tmpResponseId,_tmpSessionId,_tmpQuestionId,_tmpQuestionVersion,_tmpSelectedOptionId,_tmpResponseText,_tmpCorrect,_tmpSavedAtEpochMillis,_tmpAutoSaved)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps to a String, Int, Long or Boolean that Room binds
   * directly, so no type converters are needed.
   */
  public companion object {
    @Suppress("UNCHECKED_CAST")
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
