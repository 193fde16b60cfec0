/*
 * Implements TopicDao against a RoomDatabase by binding and reading topics columns through
 * SQLiteStatement. The constructor builds one insert adapter, which every insert reuses. Each
 * method runs its work through performSuspending, which supplies the connection, and each query
 * closes its prepared statement in a finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TopicDao_Impl(
  __db: RoomDatabase,
) : TopicDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTopicEntity: EntityInsertAdapter<TopicEntity>
  init {
    this.__db = __db
    // Parameters bind by 1-based position, so their order must match the column list in the INSERT
    // text. INSERT OR ABORT makes a duplicate topicId throw instead of overwriting the row.
    this.__insertAdapterOfTopicEntity = object : EntityInsertAdapter<TopicEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `topics` (`topicId`,`title`,`sortOrder`,`createdAtEpochMillis`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
        statement.bindText(1, entity.topicId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.sortOrder.toLong())
        statement.bindLong(4, entity.createdAtEpochMillis)
      }
    }
  }

  public override suspend fun insert(entity: TopicEntity) {
    // The false and true flags ask for a writable connection that runs inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfTopicEntity.insert(_connection, entity)
    }
  }

  public override suspend fun listAll(): List<TopicEntity> {
    val _sql: String = "SELECT * FROM topics ORDER BY sortOrder ASC, title ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before stepping, so the column order of
        // SELECT * does not matter. A missing column throws.
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _result: MutableList<TopicEntity> = mutableListOf()
        // On an empty table the loop never runs and an empty list is returned.
        while (_stmt.step()) {
          val _item: TopicEntity
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          _item = TopicEntity(_tmpTopicId,_tmpTitle,_tmpSortOrder,_tmpCreatedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM topics"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) without GROUP BY yields one row, and the 0 branch only covers a step that
        // returns no row.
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
     * No type converters are listed because every TopicEntity field is stored directly as TEXT or
     * INTEGER.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
