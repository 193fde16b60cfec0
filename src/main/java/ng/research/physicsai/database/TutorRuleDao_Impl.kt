/*
 * Stores and reads tutor rule rows in the SQLite table tutor_rules through Room, mapping each row
 * to a TutorRuleEntity with twelve columns. Two statement adapters, built once in init, bind an
 * entity's fields to numbered placeholders, one adapter for insert and one for update. Both writes
 * run inside a write transaction. Each read prepares a statement, resolves column positions by
 * name, steps through the rows to rebuild entities and closes the statement in a finally block.
 * The workflow state is the one field that passes through contentConverters: it is stored as text
 * and turned back into ContentWorkflowState on read.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ng.research.physicsai.core.content.ContentWorkflowState

/**
 * Every method borrows a connection from the given RoomDatabase through performSuspending. Beyond
 * that database, the instance holds only the converter and the two adapters, so it keeps no
 * per-call state between queries.
 */
public class TutorRuleDao_Impl(
  __db: RoomDatabase,
) : TutorRuleDao {
  private val db: RoomDatabase

  /**
   * One converter instance is shared by both adapters and all three entity reads, so written and
   * read workflow text go through the same mapping.
   */
  private val contentConverters: ContentConverters

  /**
   * Built once and reused for every insert call; it binds placeholders 1 to 12 in the same column
   * order as its query.
   */
  private val __insertAdapterOfTutorRuleEntity: EntityInsertAdapter<TutorRuleEntity>

  /**
   * Binds the same twelve values as the insert adapter plus a thirteenth, the ruleId used in the
   * WHERE clause.
   */
  private val __updateAdapterOfTutorRuleEntity: EntityDeleteOrUpdateAdapter<TutorRuleEntity>
  init {
    this.db = __db
    this.contentConverters = ContentConverters()
    // The bind bodies reach contentConverters through the outer instance each time they run, not
    // when the adapter object is created.
    this.__insertAdapterOfTutorRuleEntity = object : EntityInsertAdapter<TutorRuleEntity>() {
      // With OR ABORT, a row that breaks a table constraint aborts only this statement and the
      // failure surfaces as an exception out of insert.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tutor_rules` (`ruleId`,`name`,`ruleType`,`topicId`,`lessonId`,`priority`,`conditionJson`,`actionJson`,`ruleVersion`,`workflowState`,`updatedAtEpochMillis`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TutorRuleEntity) {
        statement.bindText(1, entity.ruleId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.ruleType)
        // topicId, lessonId and publishedAtEpochMillis are the only nullable fields, so only they
        // get an explicit NULL bind; every other field is bound directly.
        val _tmpTopicId: String? = entity.topicId
        if (_tmpTopicId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTopicId)
        }
        val _tmpLessonId: String? = entity.lessonId
        if (_tmpLessonId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLessonId)
        }
        // Priority and ruleVersion are Int in the entity and are widened to Long here because
        // SQLite integers are bound as 64-bit values.
        statement.bindLong(6, entity.priority.toLong())
        statement.bindText(7, entity.conditionJson)
        statement.bindText(8, entity.actionJson)
        statement.bindLong(9, entity.ruleVersion.toLong())
        // The enum is written as the text that toWorkflow returns, and listPublished later filters
        // on that text.
        val _tmp: String = this@TutorRuleDao_Impl.contentConverters.toWorkflow(entity.workflowState)
        statement.bindText(10, _tmp)
        statement.bindLong(11, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPublishedAtEpochMillis)
        }
      }
    }
    this.__updateAdapterOfTutorRuleEntity = object : EntityDeleteOrUpdateAdapter<TutorRuleEntity>() {
      // The same ruleId fills both the SET list and the WHERE match, so an update cannot change a
      // rule's id. If no row has that id, nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `tutor_rules` SET `ruleId` = ?,`name` = ?,`ruleType` = ?,`topicId` = ?,`lessonId` = ?,`priority` = ?,`conditionJson` = ?,`actionJson` = ?,`ruleVersion` = ?,`workflowState` = ?,`updatedAtEpochMillis` = ?,`publishedAtEpochMillis` = ? WHERE `ruleId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TutorRuleEntity) {
        statement.bindText(1, entity.ruleId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.ruleType)
        val _tmpTopicId: String? = entity.topicId
        if (_tmpTopicId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTopicId)
        }
        val _tmpLessonId: String? = entity.lessonId
        if (_tmpLessonId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLessonId)
        }
        statement.bindLong(6, entity.priority.toLong())
        statement.bindText(7, entity.conditionJson)
        statement.bindText(8, entity.actionJson)
        statement.bindLong(9, entity.ruleVersion.toLong())
        val _tmp: String = this@TutorRuleDao_Impl.contentConverters.toWorkflow(entity.workflowState)
        statement.bindText(10, _tmp)
        statement.bindLong(11, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpPublishedAtEpochMillis)
        }
        // This placeholder feeds the WHERE clause and picks which row is overwritten.
        statement.bindText(13, entity.ruleId)
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction. The call suspends the caller instead of
   * blocking it while the write runs.
   */
  public override suspend fun insert(entity: TutorRuleEntity): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfTutorRuleEntity.insert(_connection, entity)
  }

  /**
   * The count of changed rows returned by handle is discarded, so a caller cannot tell from this
   * method whether any row matched.
   */
  public override suspend fun update(entity: TutorRuleEntity): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfTutorRuleEntity.handle(_connection, entity)
  }

  /**
   * Rows come back with the lowest priority first, and ties are broken by name. For example,
   * (1,"b"), (1,"a") and (0,"z") return z, a, b. An empty table yields an empty list.
   */
  public override suspend fun listAll(): List<TutorRuleEntity> {
    val _sql: String = "SELECT * FROM tutor_rules ORDER BY priority ASC, name ASC"
    // The flags mean read-only and without a transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once, before the loop, and reused for every row. A
        // missing column throws here, before any row is read.
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRuleType: Int = getColumnIndexOrThrow(_stmt, "ruleType")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfConditionJson: Int = getColumnIndexOrThrow(_stmt, "conditionJson")
        val _columnIndexOfActionJson: Int = getColumnIndexOrThrow(_stmt, "actionJson")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "publishedAtEpochMillis")
        val _result: MutableList<TutorRuleEntity> = mutableListOf()
        // step returns false once the rows run out, which ends the loop. No match at all gives an
        // empty list.
        while (_stmt.step()) {
          val _item: TutorRuleEntity
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRuleType: String
          _tmpRuleType = _stmt.getText(_columnIndexOfRuleType)
          val _tmpTopicId: String?
          if (_stmt.isNull(_columnIndexOfTopicId)) {
            _tmpTopicId = null
          } else {
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          }
          val _tmpLessonId: String?
          if (_stmt.isNull(_columnIndexOfLessonId)) {
            _tmpLessonId = null
          } else {
            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          }
          val _tmpPriority: Int
          // The stored 64-bit value is narrowed with toInt. A stored 2147483648 comes back as
          // -2147483648, so values outside the Int range wrap on read.
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpConditionJson: String
          _tmpConditionJson = _stmt.getText(_columnIndexOfConditionJson)
          val _tmpActionJson: String
          _tmpActionJson = _stmt.getText(_columnIndexOfActionJson)
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          // fromWorkflow rebuilds the enum from the stored text written by toWorkflow in the
          // adapters.
          _tmpWorkflowState = this@TutorRuleDao_Impl.contentConverters.fromWorkflow(_tmp)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          // The arguments are positional, so their order has to match TutorRuleEntity's
          // constructor parameters one for one.
          _item = TutorRuleEntity(_tmpRuleId,_tmpName,_tmpRuleType,_tmpTopicId,_tmpLessonId,_tmpPriority,_tmpConditionJson,_tmpActionJson,_tmpRuleVersion,_tmpWorkflowState,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows whose stored workflow text is exactly PUBLISH or LOCK are returned, so this depends
   * on toWorkflow writing those strings. Ordering uses priority alone, so rows with equal priority
   * come back in no fixed order.
   */
  public override suspend fun listPublished(): List<TutorRuleEntity> {
    val _sql: String = """
        SELECT * FROM tutor_rules
        WHERE workflowState IN ('PUBLISH', 'LOCK')
        ORDER BY priority ASC
        """
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The row mapping below is the same as in listAll; only the filter and the ordering
        // differ.
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRuleType: Int = getColumnIndexOrThrow(_stmt, "ruleType")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfConditionJson: Int = getColumnIndexOrThrow(_stmt, "conditionJson")
        val _columnIndexOfActionJson: Int = getColumnIndexOrThrow(_stmt, "actionJson")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "publishedAtEpochMillis")
        val _result: MutableList<TutorRuleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TutorRuleEntity
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRuleType: String
          _tmpRuleType = _stmt.getText(_columnIndexOfRuleType)
          val _tmpTopicId: String?
          if (_stmt.isNull(_columnIndexOfTopicId)) {
            _tmpTopicId = null
          } else {
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          }
          val _tmpLessonId: String?
          if (_stmt.isNull(_columnIndexOfLessonId)) {
            _tmpLessonId = null
          } else {
            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          }
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpConditionJson: String
          _tmpConditionJson = _stmt.getText(_columnIndexOfConditionJson)
          val _tmpActionJson: String
          _tmpActionJson = _stmt.getText(_columnIndexOfActionJson)
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = this@TutorRuleDao_Impl.contentConverters.fromWorkflow(_tmp)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item = TutorRuleEntity(_tmpRuleId,_tmpName,_tmpRuleType,_tmpTopicId,_tmpLessonId,_tmpPriority,_tmpConditionJson,_tmpActionJson,_tmpRuleVersion,_tmpWorkflowState,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 1 stops after the first matching row. The result is null when no row has the given
   * ruleId.
   */
  public override suspend fun `get`(ruleId: String): TutorRuleEntity? {
    val _sql: String = "SELECT * FROM tutor_rules WHERE ruleId = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query has a single placeholder, so the id is bound at index 1 before any step.
        _stmt.bindText(_argIndex, ruleId)
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRuleType: Int = getColumnIndexOrThrow(_stmt, "ruleType")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfConditionJson: Int = getColumnIndexOrThrow(_stmt, "conditionJson")
        val _columnIndexOfActionJson: Int = getColumnIndexOrThrow(_stmt, "actionJson")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "publishedAtEpochMillis")
        val _result: TutorRuleEntity?
        if (_stmt.step()) {
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRuleType: String
          _tmpRuleType = _stmt.getText(_columnIndexOfRuleType)
          val _tmpTopicId: String?
          if (_stmt.isNull(_columnIndexOfTopicId)) {
            _tmpTopicId = null
          } else {
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          }
          val _tmpLessonId: String?
          if (_stmt.isNull(_columnIndexOfLessonId)) {
            _tmpLessonId = null
          } else {
            _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          }
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpConditionJson: String
          _tmpConditionJson = _stmt.getText(_columnIndexOfConditionJson)
          val _tmpActionJson: String
          _tmpActionJson = _stmt.getText(_columnIndexOfActionJson)
          val _tmpRuleVersion: Int
          _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          val _tmpWorkflowState: ContentWorkflowState
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkflowState)
          _tmpWorkflowState = this@TutorRuleDao_Impl.contentConverters.fromWorkflow(_tmp)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _result = TutorRuleEntity(_tmpRuleId,_tmpName,_tmpRuleType,_tmpTopicId,_tmpLessonId,_tmpPriority,_tmpConditionJson,_tmpActionJson,_tmpRuleVersion,_tmpWorkflowState,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) yields exactly one row even on an empty table, whose value is 0. The else branch
   * returns 0 as well.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM tutor_rules"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The aggregate sits in result column 0 and is narrowed from Long to Int.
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
   * Reports which converter instances must be supplied from outside for this DAO.
   */
  public companion object {
    /**
     * The list is empty because contentConverters is constructed in init rather than supplied by
     * the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
