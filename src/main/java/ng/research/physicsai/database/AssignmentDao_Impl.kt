/*
 * Implements AssignmentDao over a Room database with one insert and two reads of the assignments
 * table. Each method passes its SQL work to performSuspending on the held RoomDatabase, which
 * supplies the connection. The insert goes through an insert adapter built once in init. Each read
 * prepares a statement, binds its one argument, resolves column indexes by name and turns rows
 * into AssignmentEntity values. Each statement is closed in a finally block, whether or not
 * mapping throws.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint", "warnings")
public class AssignmentDao_Impl(
  __db: RoomDatabase,
) : AssignmentDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused on every insert, so the SQL text and bind logic are not rebuilt
   * for each call.
   */
  private val __insertAdapterOfAssignmentEntity: EntityInsertAdapter<AssignmentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAssignmentEntity = object : EntityInsertAdapter<AssignmentEntity>() {
      // OR ABORT makes a duplicate assignmentId fail with a constraint error rather than replace
      // the stored row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `assignments` (`assignmentId`,`lessonId`,`title`,`instructions`,`sortOrder`) VALUES (?,?,?,?,?)"

      // Bind positions 1 to 5 must follow the column order of the INSERT text; reordering one side
      // alone would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: AssignmentEntity) {
        statement.bindText(1, entity.assignmentId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.instructions)
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  public override suspend fun insert(entity: AssignmentEntity) {
    // The flags ask for a writable connection (not read-only) that runs inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAssignmentEntity.insert(_connection, entity)
    }
  }

  public override suspend fun get(assignmentId: String): AssignmentEntity? {
    val _sql: String = "SELECT * FROM assignments WHERE assignmentId = ? LIMIT 1"
    // Runs read-only and without a transaction, since the query only reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, assignmentId)
        // With SELECT *, the indexes come from the table's column order; getColumnIndexOrThrow
        // throws if a named column is absent.
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: AssignmentEntity?
        if (_stmt.step()) {
          val _tmpAssignmentId: String
          _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpSortOrder: Int
          // Stored as a 64-bit integer and narrowed back, so values written from an Int come back
          // unchanged.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _result = AssignmentEntity(_tmpAssignmentId,_tmpLessonId,_tmpTitle,_tmpInstructions,_tmpSortOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listForLesson(lessonId: String): List<AssignmentEntity> {
    // Rows with equal sortOrder have no defined order between them.
    val _sql: String = "SELECT * FROM assignments WHERE lessonId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<AssignmentEntity> = mutableListOf()
        // Each step yields one row; a lesson with no assignments gives an empty list.
        while (_stmt.step()) {
          val _item: AssignmentEntity
          val _tmpAssignmentId: String
          _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstructions: String
          _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = AssignmentEntity(_tmpAssignmentId,_tmpLessonId,_tmpTitle,_tmpInstructions,_tmpSortOrder)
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
     * Returns an empty list because every column maps to plain text or integer types.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
