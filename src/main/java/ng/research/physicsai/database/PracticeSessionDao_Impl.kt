/*
 * Stores and reads practice session records in the `practice_sessions` SQLite table through a
 * RoomDatabase, converting between PracticeSessionEntity objects and table rows. Writes go through
 * two adapters. One does a plain insert that fails on a key conflict. The other inserts and falls
 * back to an update matched on sessionId. Each query prepares a statement, binds its arguments by
 * position, looks up column indexes by name, rebuilds entities from the rows it steps through, and
 * closes the statement in a finally block. Writes run on a writable connection inside a
 * transaction, while reads run on a read-only connection without one.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements PracticeSessionDao against the given database; holds no state besides the database
 * handle, so one instance can serve every call made through it.
 */
public class PracticeSessionDao_Impl(
  __db: RoomDatabase,
) : PracticeSessionDao {
  /**
   * The database that every method hands to performSuspending to obtain a connection; it is
   * assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Used only by insert. Its statement uses OR ABORT, so a row that breaks a uniqueness or NOT
   * NULL rule makes the statement fail and throw rather than replace or skip the existing row.
   */
  private val __insertAdapterOfPracticeSessionEntity: EntityInsertAdapter<PracticeSessionEntity> =
      object : EntityInsertAdapter<PracticeSessionEntity>() {
        // Lists the eleven columns in a fixed order; bind below must fill placeholders 1 to 11 in
        // exactly this order, or values land in the wrong columns.
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `practice_sessions` (`sessionId`,`participantId`,`deviceId`,`lessonId`,`assignmentId`,`activityVersion`,`startedAtEpochMillis`,`endedAtEpochMillis`,`scorePercent`,`status`,`lastAutoSavedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Copies one entity into the statement. Non-null fields are bound directly, and the three
        // nullable fields are checked first so that a Kotlin null becomes SQL NULL.
        protected override fun bind(statement: SQLiteStatement, entity: PracticeSessionEntity) {
          statement.bindText(1, entity.sessionId)
          statement.bindText(2, entity.participantId)
          statement.bindText(3, entity.deviceId)
          statement.bindText(4, entity.lessonId)
          // The nullable value is read into a local once so the null check and the bind see the
          // same value.
          val _tmpAssignmentId: String? = entity.assignmentId
          if (_tmpAssignmentId == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpAssignmentId)
          }
          // SQLite stores integers as 64-bit, so the Int version is widened with toLong(); for
          // example 3 is bound as 3L.
          statement.bindLong(6, entity.activityVersion.toLong())
          statement.bindLong(7, entity.startedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
          if (_tmpEndedAtEpochMillis == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpEndedAtEpochMillis)
          }
          // A score of 85 is bound as 85L at placeholder 9, while a null score stores NULL so that
          // a session with no score yet stays distinguishable from a score of 0.
          val _tmpScorePercent: Int? = entity.scorePercent
          if (_tmpScorePercent == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpScorePercent.toLong())
          }
          // Status is stored as free text; findActive later matches the exact string IN_PROGRESS,
          // so a differently spelled or cased value will not be found as active.
          statement.bindText(10, entity.status)
          statement.bindLong(11, entity.lastAutoSavedAtEpochMillis)
        }
      }

  /**
   * Backs upsert. The Room upsert adapter first runs the insert statement below and, only if it
   * fails with a uniqueness conflict, runs the update statement with the same entity. For example,
   * saving sessionId "s1" inserts a new row the first time and overwrites the existing "s1" row on
   * later saves.
   */
  private val __upsertAdapterOfPracticeSessionEntity: EntityUpsertAdapter<PracticeSessionEntity> =
      EntityUpsertAdapter<PracticeSessionEntity>(object : EntityInsertAdapter<PracticeSessionEntity>()
      {
        // Unlike the insert adapter, this has no OR clause, so a conflict raises an error; the
        // upsert adapter relies on that error to choose the update path.
        protected override fun createQuery(): String =
            "INSERT INTO `practice_sessions` (`sessionId`,`participantId`,`deviceId`,`lessonId`,`assignmentId`,`activityVersion`,`startedAtEpochMillis`,`endedAtEpochMillis`,`scorePercent`,`status`,`lastAutoSavedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: PracticeSessionEntity) {
          statement.bindText(1, entity.sessionId)
          statement.bindText(2, entity.participantId)
          statement.bindText(3, entity.deviceId)
          statement.bindText(4, entity.lessonId)
          val _tmpAssignmentId: String? = entity.assignmentId
          if (_tmpAssignmentId == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpAssignmentId)
          }
          statement.bindLong(6, entity.activityVersion.toLong())
          statement.bindLong(7, entity.startedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
          if (_tmpEndedAtEpochMillis == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int? = entity.scorePercent
          if (_tmpScorePercent == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpScorePercent.toLong())
          }
          statement.bindText(10, entity.status)
          statement.bindLong(11, entity.lastAutoSavedAtEpochMillis)
        }
      }, object : EntityDeleteOrUpdateAdapter<PracticeSessionEntity>() {
        // Overwrites all eleven columns of the row whose sessionId matches. If no row matches, it
        // changes nothing and raises no error.
        protected override fun createQuery(): String =
            "UPDATE `practice_sessions` SET `sessionId` = ?,`participantId` = ?,`deviceId` = ?,`lessonId` = ?,`assignmentId` = ?,`activityVersion` = ?,`startedAtEpochMillis` = ?,`endedAtEpochMillis` = ?,`scorePercent` = ?,`status` = ?,`lastAutoSavedAtEpochMillis` = ? WHERE `sessionId` = ?"

        // Binds the same eleven values in the same order as the insert statements, then adds a
        // twelfth value for the WHERE clause.
        protected override fun bind(statement: SQLiteStatement, entity: PracticeSessionEntity) {
          statement.bindText(1, entity.sessionId)
          statement.bindText(2, entity.participantId)
          statement.bindText(3, entity.deviceId)
          statement.bindText(4, entity.lessonId)
          val _tmpAssignmentId: String? = entity.assignmentId
          if (_tmpAssignmentId == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpAssignmentId)
          }
          statement.bindLong(6, entity.activityVersion.toLong())
          statement.bindLong(7, entity.startedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
          if (_tmpEndedAtEpochMillis == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int? = entity.scorePercent
          if (_tmpScorePercent == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpScorePercent.toLong())
          }
          statement.bindText(10, entity.status)
          statement.bindLong(11, entity.lastAutoSavedAtEpochMillis)
          // Placeholder 12 is the WHERE key. It reuses the entity's own sessionId, so an update
          // can never move data to a different row.
          statement.bindText(12, entity.sessionId)
        }
      })

  /**
   * Runs on a writable connection inside a transaction; a conflicting row makes this call throw
   * instead of changing the stored session.
   */
  public override suspend fun insert(entity: PracticeSessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPracticeSessionEntity.insert(_connection, entity)
  }

  /**
   * Runs on a writable connection inside a transaction, so the insert attempt and any fallback
   * update take place within that transaction.
   */
  public override suspend fun upsert(entity: PracticeSessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPracticeSessionEntity.upsert(_connection, entity)
  }

  /**
   * Returns the most recently started IN_PROGRESS session for one participant, lesson and
   * assignment, or null when none matches; sessions in any other status are ignored.
   */
  public override suspend fun findActive(
    participantId: String,
    lessonId: String,
    assignmentId: String?,
  ): PracticeSessionEntity? {
    // The clause "assignmentId IS ?" is used instead of "=" because IS treats two NULLs as equal.
    // With a null argument it matches rows that have no assignment, and with "A7" it matches only
    // "A7", whereas "= NULL" would match nothing. trimMargin strips the leading bars and
    // indentation before the SQL reaches SQLite.
    val _sql: String = """
        |
        |        SELECT * FROM practice_sessions
        |        WHERE participantId = ?
        |          AND lessonId = ?
        |          AND assignmentId IS ?
        |          AND status = 'IN_PROGRESS'
        |        ORDER BY startedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // Runs read-only and outside a transaction; the lambda's last expression, _result, becomes the
    // value returned to the caller.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, participantId)
        _argIndex = 2
        _stmt.bindText(_argIndex, lessonId)
        _argIndex = 3
        // A null argument is bound as SQL NULL, which together with IS limits the match to
        // sessions with no assignment. For example, if two in-progress sessions for the same
        // participant and lesson started at 1000 and 2000 with no assignment, the one started at
        // 2000 is returned.
        if (assignmentId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, assignmentId)
        }
        // Columns are found by name rather than position because the query uses SELECT *. A
        // missing column makes getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfActivityVersion: Int = getColumnIndexOrThrow(_stmt, "activityVersion")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: PracticeSessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpAssignmentId: String?
          if (_stmt.isNull(_columnIndexOfAssignmentId)) {
            _tmpAssignmentId = null
          } else {
            _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          }
          val _tmpActivityVersion: Int
          // Values are read as 64-bit and narrowed with toInt(), which keeps only the low 32 bits,
          // so a stored 3 comes back as 3.
          _tmpActivityVersion = _stmt.getLong(_columnIndexOfActivityVersion).toInt()
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfScorePercent)) {
            _tmpScorePercent = null
          } else {
            _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          // Rebuilds the entity with its arguments in the same order as the column list used by
          // the insert statements.
          _result = PracticeSessionEntity(_tmpSessionId,_tmpParticipantId,_tmpDeviceId,_tmpLessonId,_tmpAssignmentId,_tmpActivityVersion,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpScorePercent,_tmpStatus,_tmpLastAutoSavedAtEpochMillis)
        } else {
          // No matching row is reported as null rather than as an exception.
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement on every path, including when binding, a missing
        // column or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one session by exact sessionId and returns null when there is none.
   */
  public override suspend fun get(sessionId: String): PracticeSessionEntity? {
    // The LIMIT 1 clause caps the result at one row; the row-to-entity steps below are the same as
    // in findActive.
    val _sql: String = "SELECT * FROM practice_sessions WHERE sessionId = ? LIMIT 1"
    // Runs read-only and outside a transaction, and releases the statement in finally on every
    // path.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfActivityVersion: Int = getColumnIndexOrThrow(_stmt, "activityVersion")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: PracticeSessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpAssignmentId: String?
          if (_stmt.isNull(_columnIndexOfAssignmentId)) {
            _tmpAssignmentId = null
          } else {
            _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          }
          val _tmpActivityVersion: Int
          _tmpActivityVersion = _stmt.getLong(_columnIndexOfActivityVersion).toInt()
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfScorePercent)) {
            _tmpScorePercent = null
          } else {
            _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          _result = PracticeSessionEntity(_tmpSessionId,_tmpParticipantId,_tmpDeviceId,_tmpLessonId,_tmpAssignmentId,_tmpActivityVersion,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpScorePercent,_tmpStatus,_tmpLastAutoSavedAtEpochMillis)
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
   * Returns the most recently started session for a participant whatever its status, lesson or
   * assignment, or null if that participant has none.
   */
  public override suspend fun latestForParticipant(participantId: String):
      PracticeSessionEntity? {
    // Filters only on participantId and sorts by start time newest first. For example, with
    // sessions started at 500 (COMPLETED) and 900 (IN_PROGRESS), the one at 900 is returned. If
    // start times tie, SQL gives no defined order, so either row may come back.
    val _sql: String = """
        |
        |        SELECT * FROM practice_sessions
        |        WHERE participantId = ?
        |        ORDER BY startedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // Read-only and outside a transaction; the row mapping, the null-on-empty result and the close
    // in finally match get.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, participantId)
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfActivityVersion: Int = getColumnIndexOrThrow(_stmt, "activityVersion")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        val _result: PracticeSessionEntity?
        if (_stmt.step()) {
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpAssignmentId: String?
          if (_stmt.isNull(_columnIndexOfAssignmentId)) {
            _tmpAssignmentId = null
          } else {
            _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          }
          val _tmpActivityVersion: Int
          _tmpActivityVersion = _stmt.getLong(_columnIndexOfActivityVersion).toInt()
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfScorePercent)) {
            _tmpScorePercent = null
          } else {
            _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          _result = PracticeSessionEntity(_tmpSessionId,_tmpParticipantId,_tmpDeviceId,_tmpLessonId,_tmpAssignmentId,_tmpActivityVersion,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpScorePercent,_tmpStatus,_tmpLastAutoSavedAtEpochMillis)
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
   * Returns every stored session, oldest start first, as a new mutable list owned by the caller.
   */
  public override suspend fun listAll(): List<PracticeSessionEntity> {
    // Rows with equal startedAtEpochMillis have no defined order relative to each other, so
    // callers should not depend on their order.
    val _sql: String = "SELECT * FROM practice_sessions ORDER BY startedAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfAssignmentId: Int = getColumnIndexOrThrow(_stmt, "assignmentId")
        val _columnIndexOfActivityVersion: Int = getColumnIndexOrThrow(_stmt, "activityVersion")
        val _columnIndexOfStartedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "startedAtEpochMillis")
        val _columnIndexOfEndedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "endedAtEpochMillis")
        val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastAutoSavedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastAutoSavedAtEpochMillis")
        // Starts empty, so a table with no rows gives an empty list rather than null.
        val _result: MutableList<PracticeSessionEntity> = mutableListOf()
        // Each successful step reads one row and appends it. The loop ends when step returns
        // false, so the list holds rows in the order the query produced them.
        while (_stmt.step()) {
          val _item: PracticeSessionEntity
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpLessonId: String
          _tmpLessonId = _stmt.getText(_columnIndexOfLessonId)
          val _tmpAssignmentId: String?
          if (_stmt.isNull(_columnIndexOfAssignmentId)) {
            _tmpAssignmentId = null
          } else {
            _tmpAssignmentId = _stmt.getText(_columnIndexOfAssignmentId)
          }
          val _tmpActivityVersion: Int
          _tmpActivityVersion = _stmt.getLong(_columnIndexOfActivityVersion).toInt()
          val _tmpStartedAtEpochMillis: Long
          _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
          val _tmpEndedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
            _tmpEndedAtEpochMillis = null
          } else {
            _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
          }
          val _tmpScorePercent: Int?
          if (_stmt.isNull(_columnIndexOfScorePercent)) {
            _tmpScorePercent = null
          } else {
            _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastAutoSavedAtEpochMillis: Long
          _tmpLastAutoSavedAtEpochMillis = _stmt.getLong(_columnIndexOfLastAutoSavedAtEpochMillis)
          _item = PracticeSessionEntity(_tmpSessionId,_tmpParticipantId,_tmpDeviceId,_tmpLessonId,_tmpAssignmentId,_tmpActivityVersion,_tmpStartedAtEpochMillis,_tmpEndedAtEpochMillis,_tmpScorePercent,_tmpStatus,_tmpLastAutoSavedAtEpochMillis)
          _result.add(_item)
        }
        // Returned from the lambda, so performSuspending passes this list on to the caller.
        _result
      } finally {
        // Closes the statement even if a read partway through the loop throws, in which case the
        // partial list is discarded.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list means this implementation needs no extra type converters. Every column maps
     * straight to a text, long or int field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
