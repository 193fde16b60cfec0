/*
 * Implements ExampleDao against the examples table through Room's connection API. One insert
 * adapter, built in the constructor, binds the five ExampleEntity fields to an INSERT OR ABORT
 * that runs inside a writable transaction. listForLesson prepares its own SELECT on a read-only
 * connection, maps every row into a list and closes the statement in a finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "NAME_SHADOWING")
public class ExampleDao_Impl(
  __db: RoomDatabase,
) : ExampleDao {
  private val db: RoomDatabase

  private val insertAdapterOfExampleEntity: EntityInsertAdapter<ExampleEntity>
  init {
    this.db = __db
    // OR ABORT means a duplicate exampleId fails with a constraint error rather than replacing the
    // row; the parameter indexes in bind follow the order of the column list.
    this.insertAdapterOfExampleEntity = object : EntityInsertAdapter<ExampleEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `examples` (`exampleId`,`lessonId`,`title`,`bodyText`,`sortOrder`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ExampleEntity) {
        statement.bindText(1, entity.exampleId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.bodyText)
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  public override suspend fun insert(entity: ExampleEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfExampleEntity.insert(_connection, entity)
  }

  public override suspend fun listForLesson(lessonId: String): List<ExampleEntity> {
    val _sql: String = "SELECT * FROM examples WHERE lessonId = ? ORDER BY sortOrder ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        // Column positions are looked up by name once, before the loop, and reused for every row;
        // a missing column throws.
        val _columnIndexOfExampleId: Int = getColumnIndexOrThrow(_stmt, "exampleId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(_stmt, "bodyText")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        // The list stays empty when the lesson has no examples, so callers get an empty list and
        // never null.
        val _result: MutableList<ExampleEntity> = mutableListOf()
        // Each step moves to the next row in sortOrder; for example, stored values 3, 1, 2 come
        // back as 1, 2, 3. sortOrder is read as a Long and narrowed to Int.
        while (_stmt.step()) {
          val _item: ExampleEntity
          val _tmpExampleId: String
          _tmpExampleId = _stmt.getText(_columnIndexOfExampleId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpBodyText: String
          _tmpBodyText = _stmt.getText(_columnIndexOfBodyText)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = ExampleEntity(_tmpExampleId,_tmpLessonId,_tmpTitle,_tmpBodyText,_tmpSortOrder)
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
