/*
 * Runs the LessonObjectiveDao queries over a RoomDatabase. Each call goes through
 * performSuspending, prepares a statement, binds the lessonId or the entity's fields, and maps
 * rows back into LessonObjectiveEntity values. The insert adapter is built once in init and reused
 * by every insert. Reads run read-only outside a transaction, while insert runs as a write inside
 * one. Each prepared statement is closed in a finally block even when a read throws.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class LessonObjectiveDao_Impl(
  __db: RoomDatabase,
) : LessonObjectiveDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLessonObjectiveEntity: EntityInsertAdapter<LessonObjectiveEntity>
  init {
    this.__db = __db
    // Bind positions 1 to 4 follow the column order in the INSERT text. OR ABORT makes a
    // conflicting objectiveId fail the call, matching the DAO's ABORT strategy.
    this.__insertAdapterOfLessonObjectiveEntity = object : EntityInsertAdapter<LessonObjectiveEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `lesson_objectives` (`objectiveId`,`lessonId`,`text`,`sortOrder`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LessonObjectiveEntity) {
        statement.bindText(1, entity.objectiveId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.text)
        // SQLite stores integers as 64-bit, so sortOrder widens to Long here and narrows back with
        // toInt when read.
        statement.bindLong(4, entity.sortOrder.toLong())
      }
    }
  }

  public override suspend fun insert(entity: LessonObjectiveEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLessonObjectiveEntity.insert(_connection, entity)
  }

  public override suspend fun listForLesson(lessonId: String): List<LessonObjectiveEntity> {
    val _sql: String = "SELECT * FROM lesson_objectives WHERE lessonId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        // Columns are found by name rather than by position, so SELECT * keeps working if the
        // table's column order changes. A missing column throws.
        val _columnIndexOfObjectiveId: Int = getColumnIndexOrThrow(_stmt, "objectiveId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<LessonObjectiveEntity> = mutableListOf()
        // step returns false once rows run out, so a lesson with no objectives gives an empty
        // list.
        while (_stmt.step()) {
          val _item: LessonObjectiveEntity
          val _tmpObjectiveId: String
          _tmpObjectiveId = _stmt.getText(_columnIndexOfObjectiveId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = LessonObjectiveEntity(_tmpObjectiveId,_tmpLessonId,_tmpText,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countForLesson(lessonId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM lesson_objectives WHERE lessonId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        val _result: Int
        // COUNT(*) yields one row even when nothing matches, so the branch that returns 0 is only
        // a fallback.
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
     * Returns an empty list because every column here binds directly as text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
