/*
 * Implements QuestionDao with SQLite statements on a RoomDatabase. Writes go through one insert
 * adapter, created in init and reused for every insert. Each read prepares its SELECT, binds the
 * argument, looks up column indexes by name and builds QuestionEntity objects from the rows. Every
 * call runs in performSuspending, which supplies the connection; its first flag marks read-only
 * access and its second a transaction.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName", "ClassName")
public class QuestionDao_Impl(
  __db: RoomDatabase,
) : QuestionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfQuestionEntity: EntityInsertAdapter<QuestionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfQuestionEntity = object : EntityInsertAdapter<QuestionEntity>() {
      // INSERT OR ABORT makes a duplicate questionId raise a constraint error, which matches the
      // ABORT strategy declared on QuestionDao.insert.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `questions` (`questionId`,`lessonId`,`stem`,`questionType`,`sortOrder`) VALUES (?,?,?,?,?)"

      // Positions are 1-based and follow the column list in createQuery; reordering one without
      // the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: QuestionEntity) {
        statement.bindText(1, entity.questionId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.stem)
        statement.bindText(4, entity.questionType)
        // sortOrder is widened to Long because integers are bound as 64-bit values.
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  /**
   * Runs as a write inside a transaction.
   */
  public override suspend fun insert(entity: QuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfQuestionEntity.insert(_connection, entity)
  }

  public override suspend fun get(questionId: String): QuestionEntity? {
    val _sql: String = "SELECT * FROM questions WHERE questionId = ? LIMIT 1"
    // Read-only access with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Stays at 1 because the query has a single parameter.
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, questionId)
        // Throws if the result lacks a named column, so a renamed or dropped column fails here
        // rather than reading the wrong field.
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfStem: Int = getColumnIndexOrThrow(_stmt, "stem")
        val _columnIndexOfQuestionType: Int = getColumnIndexOrThrow(_stmt, "questionType")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: QuestionEntity?
        if (_stmt.step()) {
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpStem: String
          _tmpStem = _stmt.getText(_columnIndexOfStem)
          val _tmpQuestionType: String
          _tmpQuestionType = _stmt.getText(_columnIndexOfQuestionType)
          val _tmpSortOrder: Int
          // The stored 64-bit value is narrowed with toInt(), so only values within Int range come
          // back unchanged.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _result = QuestionEntity(_tmpQuestionId,_tmpLessonId,_tmpStem,_tmpQuestionType,_tmpSortOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listForLesson(lessonId: String): List<QuestionEntity> {
    val _sql: String = "SELECT * FROM questions WHERE lessonId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, lessonId)
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfStem: Int = getColumnIndexOrThrow(_stmt, "stem")
        val _columnIndexOfQuestionType: Int = getColumnIndexOrThrow(_stmt, "questionType")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<QuestionEntity> = mutableListOf()
        // Each step() moves to the next row in ascending sortOrder; an unknown lessonId yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: QuestionEntity
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpStem: String
          _tmpStem = _stmt.getText(_columnIndexOfStem)
          val _tmpQuestionType: String
          _tmpQuestionType = _stmt.getText(_columnIndexOfQuestionType)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = QuestionEntity(_tmpQuestionId,_tmpLessonId,_tmpStem,_tmpQuestionType,_tmpSortOrder)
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
     * No type converters are needed because every QuestionEntity field is a String or an Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
