/*
 * Stores and reads AssessmentInstrumentEntity rows in the assessment_instruments table through a
 * RoomDatabase. The two write paths, insert and update, go through adapters built once in init and
 * reused on every call; each adapter pairs a fixed SQL string with a bind method that fills the
 * placeholders in column order. The read methods (count, listAll, listPublished, get) prepare a
 * statement inside performSuspending, look up column indexes by name, build one entity per row,
 * and close the statement in a finally block. Writes pass false, true to performSuspending,
 * marking them writable and inside a transaction, while reads pass true, false, marking them
 * read-only with no transaction.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * All methods share the single database passed to the constructor; the class keeps no other state
 * between calls.
 */
@Suppress("UNCHECKED_CAST")
public class AssessmentInstrumentDao_Impl(
  __db: RoomDatabase,
) : AssessmentInstrumentDao {
  /**
   * The database on which performSuspending opens every connection, for both reads and writes.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT statement and its binder, so each insert call only binds values and runs
   * them.
   */
  private val __insertAdapterOfAssessmentInstrumentEntity:
      EntityInsertAdapter<AssessmentInstrumentEntity>

  /**
   * Holds the UPDATE statement and its binder; the WHERE clause uses the entity's instrumentId.
   */
  private val __updateAdapterOfAssessmentInstrumentEntity:
      EntityDeleteOrUpdateAdapter<AssessmentInstrumentEntity>
  /**
   * The adapters are created here, after the database field is set, and the fields are never
   * reassigned afterwards.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfAssessmentInstrumentEntity = object :
        EntityInsertAdapter<AssessmentInstrumentEntity>() {
      // OR REPLACE makes insert act as an upsert: a row that conflicts with the new one is removed
      // and the new values are written, so the call does not fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `assessment_instruments` (`instrumentId`,`assessmentType`,`title`,`instrumentVersion`,`workflowState`,`attemptLimit`,`timerSeconds`,`scoringRule`,`updatedAtEpochMillis`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes 1 to 10 follow the column list in createQuery, so adding or reordering
      // a column means changing both together. Int fields are widened with toLong because the
      // statement binds integers as Long.
      protected override fun bind(statement: SQLiteStatement, entity: AssessmentInstrumentEntity) {
        statement.bindText(1, entity.instrumentId)
        statement.bindText(2, entity.assessmentType)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.instrumentVersion.toLong())
        statement.bindText(5, entity.workflowState)
        statement.bindLong(6, entity.attemptLimit.toLong())
        // The value is copied to a local so the null check smart-casts it; a null timerSeconds is
        // stored as SQL NULL rather than a number.
        val _tmpTimerSeconds: Int? = entity.timerSeconds
        if (_tmpTimerSeconds == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTimerSeconds.toLong())
        }
        statement.bindText(8, entity.scoringRule)
        statement.bindLong(9, entity.updatedAtEpochMillis)
        // A null publishedAtEpochMillis is likewise bound as SQL NULL, so reads can tell "never
        // published" apart from a timestamp.
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPublishedAtEpochMillis)
        }
      }
    }
    this.__updateAdapterOfAssessmentInstrumentEntity = object :
        EntityDeleteOrUpdateAdapter<AssessmentInstrumentEntity>() {
      // Every column is set, including instrumentId. OR ABORT stops this statement on a constraint
      // conflict, and an entity whose id matches no row changes nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `assessment_instruments` SET `instrumentId` = ?,`assessmentType` = ?,`title` = ?,`instrumentVersion` = ?,`workflowState` = ?,`attemptLimit` = ?,`timerSeconds` = ?,`scoringRule` = ?,`updatedAtEpochMillis` = ?,`publishedAtEpochMillis` = ? WHERE `instrumentId` = ?"

      // Indexes 1 to 10 match the insert binder exactly; only index 11, the WHERE key, is extra.
      protected override fun bind(statement: SQLiteStatement, entity: AssessmentInstrumentEntity) {
        statement.bindText(1, entity.instrumentId)
        statement.bindText(2, entity.assessmentType)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.instrumentVersion.toLong())
        statement.bindText(5, entity.workflowState)
        statement.bindLong(6, entity.attemptLimit.toLong())
        val _tmpTimerSeconds: Int? = entity.timerSeconds
        if (_tmpTimerSeconds == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTimerSeconds.toLong())
        }
        statement.bindText(8, entity.scoringRule)
        statement.bindLong(9, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpPublishedAtEpochMillis)
        }
        // The WHERE key comes from the same instrumentId bound at index 1, so update can never
        // move a row to a different id; it only rewrites the other columns.
        statement.bindText(11, entity.instrumentId)
      }
    }
  }

  /**
   * Runs the shared insert adapter on the connection that performSuspending supplies.
   */
  public override suspend fun insert(entity: AssessmentInstrumentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAssessmentInstrumentEntity.insert(_connection, entity)
  }

  /**
   * handle runs the UPDATE for this one entity; the function returns Unit, so callers cannot learn
   * how many rows matched.
   */
  public override suspend fun update(entity: AssessmentInstrumentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAssessmentInstrumentEntity.handle(_connection, entity)
  }

  /**
   * COUNT(*) always yields exactly one row, even for an empty table, which then gives 0.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM assessment_instruments"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // The else branch returns 0 if step finds no row at all.
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a 64-bit integer, and it is narrowed to Int here to fit
          // the declared return type.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading the row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun listAll(): List<AssessmentInstrumentEntity> {
    // Rows are sorted by assessmentType only, so rows with the same type come back in no
    // guaranteed relative order.
    val _sql: String = "SELECT * FROM assessment_instruments ORDER BY assessmentType"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per query, not once per row; getColumnIndexOrThrow
        // fails if the table lacks a column, because SELECT * makes positions depend on the table
        // layout.
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfAssessmentType: Int = getColumnIndexOrThrow(_stmt, "assessmentType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAttemptLimit: Int = getColumnIndexOrThrow(_stmt, "attemptLimit")
        val _columnIndexOfTimerSeconds: Int = getColumnIndexOrThrow(_stmt, "timerSeconds")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        // An empty table gives an empty list, never null.
        val _result: MutableList<AssessmentInstrumentEntity> = mutableListOf()
        // step advances one row per loop and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: AssessmentInstrumentEntity
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpAssessmentType: String
          _tmpAssessmentType = _stmt.getText(_columnIndexOfAssessmentType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAttemptLimit: Int
          _tmpAttemptLimit = _stmt.getLong(_columnIndexOfAttemptLimit).toInt()
          // getLong returns a primitive and cannot report NULL, so isNull is checked first to keep
          // a missing timer as null.
          val _tmpTimerSeconds: Int?
          if (_stmt.isNull(_columnIndexOfTimerSeconds)) {
            _tmpTimerSeconds = null
          } else {
            _tmpTimerSeconds = _stmt.getLong(_columnIndexOfTimerSeconds).toInt()
          }
          val _tmpScoringRule: String
          _tmpScoringRule = _stmt.getText(_columnIndexOfScoringRule)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          // Arguments are positional and must stay in the entity constructor's parameter order;
          // swapping two fields of the same type would compile but mix up values.
          _item =
              AssessmentInstrumentEntity(_tmpInstrumentId,_tmpAssessmentType,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAttemptLimit,_tmpTimerSeconds,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows whose workflowState is exactly 'PUBLISH' or 'LOCK' are returned; for example, a row
   * in 'DRAFT' is left out. Results are sorted by assessmentType, as in listAll.
   */
  public override suspend fun listPublished(): List<AssessmentInstrumentEntity> {
    // trimMargin strips the leading '|' margins; the blank lines and spaces left behind do not
    // affect the SQL.
    val _sql: String = """
        |
        |        SELECT * FROM assessment_instruments
        |        WHERE workflowState IN ('PUBLISH', 'LOCK')
        |        ORDER BY assessmentType
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same name-based column lookup and row mapping as listAll, applied to the filtered
        // rows.
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfAssessmentType: Int = getColumnIndexOrThrow(_stmt, "assessmentType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAttemptLimit: Int = getColumnIndexOrThrow(_stmt, "attemptLimit")
        val _columnIndexOfTimerSeconds: Int = getColumnIndexOrThrow(_stmt, "timerSeconds")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<AssessmentInstrumentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssessmentInstrumentEntity
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpAssessmentType: String
          _tmpAssessmentType = _stmt.getText(_columnIndexOfAssessmentType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAttemptLimit: Int
          _tmpAttemptLimit = _stmt.getLong(_columnIndexOfAttemptLimit).toInt()
          val _tmpTimerSeconds: Int?
          if (_stmt.isNull(_columnIndexOfTimerSeconds)) {
            _tmpTimerSeconds = null
          } else {
            _tmpTimerSeconds = _stmt.getLong(_columnIndexOfTimerSeconds).toInt()
          }
          val _tmpScoringRule: String
          _tmpScoringRule = _stmt.getText(_columnIndexOfScoringRule)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          // The null check comes before getLong so that an unpublished timestamp stays null.
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item =
              AssessmentInstrumentEntity(_tmpInstrumentId,_tmpAssessmentType,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAttemptLimit,_tmpTimerSeconds,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one instrument by id and returns null when no row matches.
   */
  public override suspend fun get(instrumentId: String): AssessmentInstrumentEntity? {
    val _sql: String = "SELECT * FROM assessment_instruments WHERE instrumentId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, so the single id goes into slot 1.
        var _argIndex: Int = 1
        // The id is bound as a parameter instead of being spliced into the SQL, so quotes in the
        // id cannot change the query.
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfAssessmentType: Int = getColumnIndexOrThrow(_stmt, "assessmentType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt, "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAttemptLimit: Int = getColumnIndexOrThrow(_stmt, "attemptLimit")
        val _columnIndexOfTimerSeconds: Int = getColumnIndexOrThrow(_stmt, "timerSeconds")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: AssessmentInstrumentEntity?
        if (_stmt.step()) {
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpAssessmentType: String
          _tmpAssessmentType = _stmt.getText(_columnIndexOfAssessmentType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAttemptLimit: Int
          _tmpAttemptLimit = _stmt.getLong(_columnIndexOfAttemptLimit).toInt()
          val _tmpTimerSeconds: Int?
          if (_stmt.isNull(_columnIndexOfTimerSeconds)) {
            _tmpTimerSeconds = null
          } else {
            _tmpTimerSeconds = _stmt.getLong(_columnIndexOfTimerSeconds).toInt()
          }
          val _tmpScoringRule: String
          _tmpScoringRule = _stmt.getText(_columnIndexOfScoringRule)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _result =
              AssessmentInstrumentEntity(_tmpInstrumentId,_tmpAssessmentType,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAttemptLimit,_tmpTimerSeconds,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed whether or not a row was found or mapping threw.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps directly to String, Int or Long, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
