/*
 * Stores and reads tutor event rows in the tutor_events table through the given RoomDatabase. One
 * insert adapter is built in init and binds each TutorEventEntity field to a positional SQL
 * parameter, and insert runs it inside a write transaction. Each query prepares a statement on a
 * read-only connection, steps through the rows and closes the statement in finally, even if
 * reading throws. The column list in the insert text, the bind indices and the constructor
 * argument order in listAll must stay aligned with TutorEventEntity.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UnnecessaryOptInAnnotation", "RemoveRedundantQualifierName")
public class TutorEventDao_Impl(
  __db: RoomDatabase,
) : TutorEventDao {
  /**
   * Every method passes this database to performSuspending, which supplies the connection its
   * block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insert call; it holds both the SQL text and the field binding.
   */
  private val __insertAdapterOfTutorEventEntity: EntityInsertAdapter<TutorEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTutorEventEntity = object : EntityInsertAdapter<TutorEventEntity>() {
      // OR ABORT makes a second insert with an existing eventId (the primary key) fail and throw,
      // leaving the stored row unchanged; the twelve placeholders follow the column list order.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tutor_events` (`eventId`,`participantId`,`deviceId`,`ruleId`,`ruleVersion`,`topicId`,`lessonId`,`contentVersion`,`inputSnapshotJson`,`outputJson`,`timestampEpochMillis`,`appVersionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indices are 1-based and must match the column order in createQuery, since a
      // swapped index would store a value in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: TutorEventEntity) {
        statement.bindText(1, entity.eventId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.deviceId)
        // Each nullable field is read once into a local so the null check and the bind see the
        // same value; null becomes SQL NULL.
        val _tmpRuleId: String? = entity.ruleId
        if (_tmpRuleId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpRuleId)
        }
        val _tmpRuleVersion: Int? = entity.ruleVersion
        if (_tmpRuleVersion == null) {
          statement.bindNull(5)
        } else {
          // Integer columns are bound as Long, so the Int is widened first; for example,
          // ruleVersion 3 is bound as 3L.
          statement.bindLong(5, _tmpRuleVersion.toLong())
        }
        val _tmpTopicId: String? = entity.topicId
        if (_tmpTopicId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTopicId)
        }
        val _tmpLessonId: String? = entity.lessonId
        if (_tmpLessonId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLessonId)
        }
        val _tmpContentVersion: Int? = entity.contentVersion
        if (_tmpContentVersion == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpContentVersion.toLong())
        }
        statement.bindText(9, entity.inputSnapshotJson)
        statement.bindText(10, entity.outputJson)
        // Stored as raw epoch milliseconds; listAll sorts on this column.
        statement.bindLong(11, entity.timestampEpochMillis)
        statement.bindText(12, entity.appVersionName)
      }
    }
  }

  /**
   * The flags request a writable connection (not read-only) inside a transaction; any constraint
   * failure from the adapter reaches the caller.
   */
  public override suspend fun insert(entity: TutorEventEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTutorEventEntity.insert(_connection, entity)
  }

  /**
   * Counts only rows whose participantId equals the argument exactly; an unknown id yields 0.
   */
  public override suspend fun countForParticipant(participantId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM tutor_events WHERE participantId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        val _result: Int
        // COUNT(*) returns one row, so step normally succeeds; the else branch still gives 0 if no
        // row comes back.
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

  /**
   * Same pattern as countForParticipant, but with no filter and no bound parameters.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM tutor_events"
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

  public override suspend fun listAll(): List<TutorEventEntity> {
    // Oldest events come first; rows with equal timestamps have no defined order among themselves.
    val _sql: String = "SELECT * FROM tutor_events ORDER BY timestampEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, so SELECT * does not
        // depend on column order; a missing column throws.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfRuleVersion: Int = getColumnIndexOrThrow(_stmt, "ruleVersion")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfContentVersion: Int = getColumnIndexOrThrow(_stmt, "contentVersion")
        val _columnIndexOfInputSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "inputSnapshotJson")
        val _columnIndexOfOutputJson: Int = getColumnIndexOrThrow(_stmt, "outputJson")
        val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt, "timestampEpochMillis")
        val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
        // An empty table yields an empty list, not null.
        val _result: MutableList<TutorEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TutorEventEntity
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpRuleId: String?
          if (_stmt.isNull(_columnIndexOfRuleId)) {
            _tmpRuleId = null
          } else {
            _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          }
          val _tmpRuleVersion: Int?
          if (_stmt.isNull(_columnIndexOfRuleVersion)) {
            _tmpRuleVersion = null
          } else {
            _tmpRuleVersion = _stmt.getLong(_columnIndexOfRuleVersion).toInt()
          }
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
          val _tmpContentVersion: Int?
          if (_stmt.isNull(_columnIndexOfContentVersion)) {
            _tmpContentVersion = null
          } else {
            _tmpContentVersion = _stmt.getLong(_columnIndexOfContentVersion).toInt()
          }
          val _tmpInputSnapshotJson: String
          _tmpInputSnapshotJson = _stmt.getText(_columnIndexOfInputSnapshotJson)
          val _tmpOutputJson: String
          _tmpOutputJson = _stmt.getText(_columnIndexOfOutputJson)
          val _tmpTimestampEpochMillis: Long
          _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
          val _tmpAppVersionName: String
          _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
          // Arguments are positional and follow the TutorEventEntity constructor order.
          _item = TutorEventEntity(_tmpEventId,_tmpParticipantId,_tmpDeviceId,_tmpRuleId,_tmpRuleVersion,_tmpTopicId,_tmpLessonId,_tmpContentVersion,_tmpInputSnapshotJson,_tmpOutputJson,_tmpTimestampEpochMillis,_tmpAppVersionName)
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
     * Returns an empty list because every field maps directly to a text or integer column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
