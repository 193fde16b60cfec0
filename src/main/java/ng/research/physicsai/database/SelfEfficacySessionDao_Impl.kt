/*
 * Stores and reads rows of the `self_efficacy_sessions` table through Room, mapping each
 * SelfEfficacySessionEntity to ten columns and back again. The init block builds two statement
 * adapters once, one for insert and one for update. Each adapter holds its SQL and binds an
 * entity's fields to numbered slots, and insert and update run them through performSuspending on a
 * writable connection inside a transaction. The four query methods each prepare their own
 * statement on a read-only connection, bind the participant and instrument ids, step through the
 * result and rebuild entities by column name, then close the statement in finally. Apart from the
 * database handle and the two adapters, no state is kept between calls.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ktlint")
public class SelfEfficacySessionDao_Impl(
  __db: RoomDatabase,
) : SelfEfficacySessionDao {
  /**
   * Database handle passed to every performSuspending call; it supplies the connections that
   * statements are prepared on.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert SQL and its binding logic; it is built once in init and reused by every
   * insert call.
   */
  private val __insertAdapterOfSelfEfficacySessionEntity:
      EntityInsertAdapter<SelfEfficacySessionEntity>

  /**
   * Holds the update SQL and its binding logic; update passes each entity to it through handle.
   */
  private val __updateAdapterOfSelfEfficacySessionEntity:
      EntityDeleteOrUpdateAdapter<SelfEfficacySessionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSelfEfficacySessionEntity = object :
        EntityInsertAdapter<SelfEfficacySessionEntity>() {
      // OR REPLACE means that inserting a row whose key already exists replaces the stored row
      // instead of failing. Inserting the same sessionId twice therefore leaves one row holding
      // the second entity's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `self_efficacy_sessions` (`sessionId`,`participantId`,`instrumentId`,`instrumentVersion`,`deviceId`,`status`,`derivedScoreValue`,`startedAtEpochMillis`,`endedAtEpochMillis`,`lastAutoSavedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Slot numbers are 1-based and must match the column order in the INSERT list above. Moving
      // a column in the SQL without moving its bind call would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement,
          entity: SelfEfficacySessionEntity) {
        statement.bindText(1, entity.sessionId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.instrumentId)
        // The Int is widened to Long for binding, so any value written here reads back unchanged
        // through toInt in the queries.
        statement.bindLong(4, entity.instrumentVersion.toLong())
        statement.bindText(5, entity.deviceId)
        statement.bindText(6, entity.status)
        // The two nullable fields choose between bindNull and bindLong. For example, a session
        // that has just started, with no score and no end time, stores NULL in slots 7 and 9. A
        // completed one with a score of 42 stores 42 and its end time instead.
        val _tmpDerivedScoreValue: Int? = entity.derivedScoreValue
        if (_tmpDerivedScoreValue == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDerivedScoreValue.toLong())
        }
        statement.bindLong(8, entity.startedAtEpochMillis)
        val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
        if (_tmpEndedAtEpochMillis == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpEndedAtEpochMillis)
        }
        statement.bindLong(10, entity.lastAutoSavedAtEpochMillis)
      }
    }
    this.__updateAdapterOfSelfEfficacySessionEntity = object :
        EntityDeleteOrUpdateAdapter<SelfEfficacySessionEntity>() {
      // Every column is rewritten from the entity, and the row is picked by the trailing WHERE on
      // sessionId. OR ABORT makes a constraint violation abort this statement. An entity whose
      // sessionId matches no row changes nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `self_efficacy_sessions` SET `sessionId` = ?,`participantId` = ?,`instrumentId` = ?,`instrumentVersion` = ?,`deviceId` = ?,`status` = ?,`derivedScoreValue` = ?,`startedAtEpochMillis` = ?,`endedAtEpochMillis` = ?,`lastAutoSavedAtEpochMillis` = ? WHERE `sessionId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: SelfEfficacySessionEntity) {
        statement.bindText(1, entity.sessionId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.instrumentId)
        statement.bindLong(4, entity.instrumentVersion.toLong())
        statement.bindText(5, entity.deviceId)
        statement.bindText(6, entity.status)
        val _tmpDerivedScoreValue: Int? = entity.derivedScoreValue
        if (_tmpDerivedScoreValue == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDerivedScoreValue.toLong())
        }
        statement.bindLong(8, entity.startedAtEpochMillis)
        val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
        if (_tmpEndedAtEpochMillis == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpEndedAtEpochMillis)
        }
        statement.bindLong(10, entity.lastAutoSavedAtEpochMillis)
        // Slot 11 feeds the WHERE clause, not the SET list. Because it takes the same sessionId as
        // slot 1, an update cannot move a row to a different key.
        statement.bindText(11, entity.sessionId)
      }
    }
  }

  /**
   * Delegates to the insert adapter; the flags passed here ask for a writable connection and a
   * transaction around the write.
   */
  public override suspend fun insert(entity: SelfEfficacySessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSelfEfficacySessionEntity.insert(_connection, entity)
  }

  /**
   * Delegates to the update adapter's handle, which runs the UPDATE with the bindings above inside
   * a writable transaction.
   */
  public override suspend fun update(entity: SelfEfficacySessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSelfEfficacySessionEntity.handle(_connection, entity)
  }

  /**
   * Returns one row for the pair whose status is exactly 'IN_PROGRESS'. SQLite compares text
   * case-sensitively here, so 'in_progress' would not match. The query has no ORDER BY, so if
   * several rows match, SQLite decides which one comes back. If none match, the result is null.
   */
  public override suspend fun findActive(participantId: String, instrumentId: String): SelfEfficacySessionEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM self_efficacy_sessions
        |        WHERE participantId = ? AND instrumentId = ? AND status = 'IN_PROGRESS'
        |        LIMIT 1
        |        
        """.trimMargin()
    // The flags ask for a read-only connection with no transaction; the block's last expression
    // becomes the method's return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        // Column positions are looked up by name, once, before stepping. A column missing from the
        // SELECT * result throws here, before any row is read.
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDerivedScoreValue: Int = getColumnIndexOrThrow(_stmt, "derivedScoreValue")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: SelfEfficacySessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpInstrumentVersion: Int
          // The column is read as Long and narrowed to Int, which mirrors the widening done when
          // the row was bound.
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          // getLong on a NULL column would yield 0, so isNull is checked first so that a missing
          // score stays null rather than becoming a score of 0.
          val _tmpDerivedScoreValue: Int?
          if (_stmt.isNull(_columnIndexOfDerivedScoreValue)) {
            _tmpDerivedScoreValue = null
          } else {
            _tmpDerivedScoreValue = _stmt.getLong(_columnIndexOfDerivedScoreValue).toInt()
          }
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          // The constructor arguments are positional, so their order must match the entity's
          // parameter order.
          _result = SelfEfficacySessionEntity(_tmpSessionId,_tmpParticipantId,_tmpInstrumentId,_tmpInstrumentVersion,_tmpDeviceId,_tmpStatus,_tmpDerivedScoreValue,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpLastAutoSavedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even when a lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Picks the session with the greatest startedAtEpochMillis for the pair, whatever its status,
   * and returns null when the pair has no rows. Rows with equal start times leave the choice to
   * SQLite.
   */
  public override suspend fun latestForInstrument(participantId: String,
      instrumentId: String): SelfEfficacySessionEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM self_efficacy_sessions
        |        WHERE participantId = ? AND instrumentId = ?
        |        ORDER BY startedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDerivedScoreValue: Int = getColumnIndexOrThrow(_stmt, "derivedScoreValue")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: SelfEfficacySessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpDerivedScoreValue: Int?
          if (_stmt.isNull(_columnIndexOfDerivedScoreValue)) {
            _tmpDerivedScoreValue = null
          } else {
            _tmpDerivedScoreValue = _stmt.getLong(_columnIndexOfDerivedScoreValue).toInt()
          }
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          _result = SelfEfficacySessionEntity(_tmpSessionId,_tmpParticipantId,_tmpInstrumentId,_tmpInstrumentVersion,_tmpDeviceId,_tmpStatus,_tmpDerivedScoreValue,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpLastAutoSavedAtEpochMillis)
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
   * Counts only rows whose status is exactly 'COMPLETED'. For example, three rows for the pair
   * with statuses COMPLETED, COMPLETED and IN_PROGRESS give 2.
   */
  public override suspend fun countCompleted(participantId: String, instrumentId: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM self_efficacy_sessions
        |        WHERE participantId = ? AND instrumentId = ? AND status = 'COMPLETED'
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, instrumentId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the single COUNT(*) value. Read columns are 0-based, while bind slots
          // start at 1.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // COUNT(*) always yields one row, so this branch runs only if step returns false; 0 is
          // the fallback.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every session for all participants and instruments, oldest start first. An empty table
   * gives an empty list, not null.
   */
  public override suspend fun listAll(): List<SelfEfficacySessionEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_sessions ORDER BY startedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDerivedScoreValue: Int = getColumnIndexOrThrow(_stmt, "derivedScoreValue")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: MutableList<SelfEfficacySessionEntity> = mutableListOf()
        // Each step moves to the next row, and one entity is built and appended per row until step
        // returns false.
        while (_stmt.step()) {
          val _item: SelfEfficacySessionEntity
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpDerivedScoreValue: Int?
          if (_stmt.isNull(_columnIndexOfDerivedScoreValue)) {
            _tmpDerivedScoreValue = null
          } else {
            _tmpDerivedScoreValue = _stmt.getLong(_columnIndexOfDerivedScoreValue).toInt()
          }
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          _item =
              SelfEfficacySessionEntity(_tmpSessionId,_tmpParticipantId,_tmpInstrumentId,_tmpInstrumentVersion,_tmpDeviceId,_tmpStatus,_tmpDerivedScoreValue,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpLastAutoSavedAtEpochMillis)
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
     * Every column maps directly to text or integer storage, so this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
