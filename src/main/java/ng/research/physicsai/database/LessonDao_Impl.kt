package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import ng.research.physicsai.core.content.ContentWorkflowState

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LessonDao_Impl(
  __db: RoomDatabase,
) : LessonDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLessonEntity: EntityInsertAdapter<LessonEntity>

  private val __updateAdapterOfLessonEntity: EntityDeleteOrUpdateAdapter<LessonEntity>

  private val __contentConverters: ContentConverters = ContentConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfLessonEntity = object : EntityInsertAdapter<LessonEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `lessons` (`lessonId`,`topicId`,`title`,`workflowState`,`contentVersion`,`sortOrder`,`updatedAtEpochMillis`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LessonEntity) {
        statement.bindText(1, entity.lessonId)
        statement.bindText(2, entity.topicId)
        statement.bindText(3, entity.title)
        val _tmp: String = __contentConverters.toWorkflow(entity.workflowState)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.contentVersion.toLong())
        statement.bindLong(6, entity.sortOrder.toLong())
        statement.bindLong(7, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPublishedAtEpochMillis)
        }
      }
    }
    this.__updateAdapterOfLessonEntity = object : EntityDeleteOrUpdateAdapter<LessonEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `lessons` SET `lessonId` = ?,`topicId` = ?,`title` = ?,`workflowState` = ?,`contentVersion` = ?,`sortOrder` = ?,`updatedAtEpochMillis` = ?,`publishedAtEpochMillis` = ? WHERE `lessonId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LessonEntity) {
        statement.bindText(1, entity.lessonId)
        statement.bindText(2, entity.topicId)
        statement.bindText(3, entity.title)
        val _tmp: String = __contentConverters.toWorkflow(entity.workflowState)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.contentVersion.toLong())
        statement.bindLong(6, entity.sortOrder.toLong())
        statement.bindLong(7, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPublishedAtEpochMillis)
        }
        statement.bindText(9, entity.lessonId)
      }
    }
  }

  public override suspend fun insert(entity: LessonEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfLessonEntity.insert(_connection, entity)
  }

  public override suspend fun update(entity: LessonEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfLessonEntity.handle(_connection, entity)
  }

  public override suspend fun listAll(): List<LessonEntity> {
    val _sql: String = "SELECT * FROM lessons ORDER BY sortOrder ASC, title ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfContentVersion: Int = getColumnIndexOrThrow(_stmt, "contentVersion")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<LessonEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LessonEntity
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = __contentConverters.fromWorkflow(_tmp)
          val _tmpContentVersion: Int
          _tmpContentVersion = _stmt.getLong(_columnIndexOfContentVersion).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item =
              LessonEntity(_tmpLessonId,_tmpTopicId,_tmpTitle,_tmpWorkflowState,_tmpContentVersion,_tmpSortOrder,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listPublished(): List<LessonEntity> {
    val _sql: String = """
        SELECT * FROM lessons
        WHERE workflowState IN ('PUBLISH', 'LOCK')
        ORDER BY sortOrder ASC, title ASC
        """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfContentVersion: Int = getColumnIndexOrThrow(_stmt, "contentVersion")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<LessonEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LessonEntity
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = __contentConverters.fromWorkflow(_tmp)
          val _tmpContentVersion: Int
          _tmpContentVersion = _stmt.getLong(_columnIndexOfContentVersion).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item =
              LessonEntity(_tmpLessonId,_tmpTopicId,_tmpTitle,_tmpWorkflowState,_tmpContentVersion,_tmpSortOrder,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun get(lessonId: String): LessonEntity? {
    val _sql: String = "SELECT * FROM lessons WHERE lessonId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lessonId)
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfContentVersion: Int = getColumnIndexOrThrow(_stmt, "contentVersion")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: LessonEntity?
        if (_stmt.step()) {
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = __contentConverters.fromWorkflow(_tmp)
          val _tmpContentVersion: Int
          _tmpContentVersion = _stmt.getLong(_columnIndexOfContentVersion).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _result =
              LessonEntity(_tmpLessonId,_tmpTopicId,_tmpTitle,_tmpWorkflowState,_tmpContentVersion,_tmpSortOrder,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listByTopic(topicId: String): List<LessonEntity> {
    val _sql: String = "SELECT * FROM lessons WHERE topicId = ? ORDER BY sortOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, topicId)
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfContentVersion: Int = getColumnIndexOrThrow(_stmt, "contentVersion")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<LessonEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LessonEntity
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = __contentConverters.fromWorkflow(_tmp)
          val _tmpContentVersion: Int
          _tmpContentVersion = _stmt.getLong(_columnIndexOfContentVersion).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item =
              LessonEntity(_tmpLessonId,_tmpTopicId,_tmpTitle,_tmpWorkflowState,_tmpContentVersion,_tmpSortOrder,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM lessons"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
