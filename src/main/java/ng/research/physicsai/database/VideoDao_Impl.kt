/*
 * Implements VideoDao against the given Room database by running prepared SQLite statements. The
 * insert adapter is built once in the constructor and reused by insert, while listForLesson
 * prepares and closes its own statement on each call.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ConvertToStringTemplate", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class VideoDao_Impl(
  __db: RoomDatabase,
) : VideoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVideoEntity: EntityInsertAdapter<VideoEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVideoEntity = object : EntityInsertAdapter<VideoEntity>() {
      // OR ABORT makes a duplicate videoId fail with an exception instead of replacing the row;
      // the six placeholders follow the column list order.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `videos` (`videoId`,`lessonId`,`title`,`localFileName`,`durationSeconds`,`sortOrder`) VALUES (?,?,?,?,?,?)"

      // Bind positions are 1-based and must match the createQuery column order; Int fields are
      // widened to Long for SQLite.
      protected override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.lessonId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.localFileName)
        statement.bindLong(5, entity.durationSeconds.toLong())
        statement.bindLong(6, entity.sortOrder.toLong())
      }
    }
  }

  public override suspend fun insert(entity: VideoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoEntity.insert(_connection, entity)
  }

  public override suspend fun listForLesson(lessonId: String): List<VideoEntity> {
    val _sql: String = "SELECT * FROM videos WHERE lessonId = ? ORDER BY sortOrder ASC"
    // Reads on a read-only connection without a transaction, keeping the SQL's sortOrder ordering;
    // an unknown lessonId yields an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        // Column positions are resolved once before the loop, and a missing column throws instead
        // of misreading.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLocalFileName: Int = getColumnIndexOrThrow(_stmt, "localFileName")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<VideoEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLocalFileName: String
          _tmpLocalFileName = _stmt.getText(_columnIndexOfLocalFileName)
          val _tmpDurationSeconds: Int
          // The values were stored from Int, so toInt restores them; a stored 90 reads back as 90.
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = VideoEntity(_tmpVideoId,_tmpLessonId,_tmpTitle,_tmpLocalFileName,_tmpDurationSeconds,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block releases the statement even when a lookup or read throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every VideoEntity field is a String or Int, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
