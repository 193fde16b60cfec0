/*
 * Implements LectureNoteDao over Room for the lecture_notes table, whose rows hold a note id, a
 * lesson id, body text and a sort position. The insert adapter is created once in init and binds a
 * note to an INSERT OR ABORT statement, so an insert that breaks a table constraint fails rather
 * than overwriting. The two reads filter by lessonId through a bound parameter: one rebuilds notes
 * in ascending sortOrder, the other counts them. All three go through performSuspending on the
 * shared database, and each read closes its statement in a finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LectureNoteDao_Impl(
  __db: RoomDatabase,
) : LectureNoteDao {
  private val __db: RoomDatabase

  /**
   * Reused for every insert; its four placeholders follow the column list noteId, lessonId,
   * bodyText, sortOrder.
   */
  private val __insertAdapterOfLectureNoteEntity: EntityInsertAdapter<LectureNoteEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLectureNoteEntity = object : EntityInsertAdapter<LectureNoteEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `lecture_notes` (`noteId`,`lessonId`,`bodyText`,`sortOrder`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LectureNoteEntity) {
        statement.bindText(1, entity.noteId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.bodyText)
        // sortOrder is widened to a 64-bit integer for SQLite and narrowed back to Int in
        // listForLesson.
        statement.bindLong(4, entity.sortOrder.toLong())
      }
    }
  }

  /**
   * Writable connection inside a transaction, matching the ABORT conflict rule declared on the
   * interface.
   */
  public override suspend fun insert(entity: LectureNoteEntity): Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfLectureNoteEntity.insert(_connection, entity)
    }

  public override suspend fun listForLesson(lessonId: String): List<LectureNoteEntity> {
    val _sql: String = "SELECT * FROM lecture_notes WHERE lessonId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // lessonId must be bound before the first step, since the WHERE clause reads it.
          _stmt.bindText(_argIndex, lessonId)
          val _columnIndexOfNoteId: Int = getColumnIndexOrThrow(_stmt, "noteId")
          val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
          val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(_stmt, "bodyText")
          val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
          val _result: MutableList<LectureNoteEntity> = mutableListOf()
          // Notes come back in ascending sortOrder; a lesson with no notes yields an empty list,
          // and notes sharing a sortOrder have no defined relative order.
          while (_stmt.step()) {
            val _item: LectureNoteEntity
            val _tmpNoteId: String
            _tmpNoteId = _stmt.getText(_columnIndexOfNoteId)
            val _tmpLessonId: String
            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
            val _tmpBodyText: String
            _tmpBodyText = _stmt.getText(_columnIndexOfBodyText)
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            _item = LectureNoteEntity(_tmpNoteId,_tmpLessonId,_tmpBodyText,_tmpSortOrder)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun countForLesson(lessonId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM lecture_notes WHERE lessonId = ?"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        try {
          _stmt.bindText(_argIndex, lessonId)
          val _result: Int
          // COUNT(*) always returns one row, so an unknown lessonId gives 0 through this branch,
          // not through the else.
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
     * Empty since all four columns are plain String or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
