/*
 * Implements the assessment-attempt DAO over a RoomDatabase by mapping entity fields to SQL
 * parameters and mapping result columns back to AssessmentAttemptEntity values. The constructor
 * builds two adapters once; each holds its insert or update SQL and its bind code. The two write
 * methods hand these adapters a connection inside a write transaction. Each read prepares its
 * statement, binds participant and instrument ids in order, finds result columns by name, steps
 * through the rows to build entities, and closes the statement in a finally block. The nullable
 * score and end time round-trip through SQL NULL, and the integrity flag is stored as 0 or 1.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Only silences lint rules about line length and formatting; it has no effect at runtime.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:value-argument-comment", "ktlint:standard:annotation")
public class AssessmentAttemptDao_Impl(
    __db: RoomDatabase,
) : AssessmentAttemptDao {
    /**
     * Database handle passed to every performSuspending call, which supplies the connection and
     * transaction for each method.
     */
    private val __db: RoomDatabase

    /**
     * Holds the INSERT OR REPLACE SQL together with its bind code; it is reused by every insert
     * call.
     */
    private val __insertAdapterOfAssessmentAttemptEntity: EntityInsertAdapter<AssessmentAttemptEntity>

    /**
     * Holds the UPDATE SQL that finds a row by attemptId; it is reused by every update call.
     */
    private val __updateAdapterOfAssessmentAttemptEntity: EntityDeleteOrUpdateAdapter<AssessmentAttemptEntity>

    /**
     * Both adapters are built once per DAO instance. Their SQL and bind code run only when insert
     * or update is called.
     */
    init {
        // Assigned first because every DAO method below passes it to performSuspending.
        this.__db = __db
        this.__insertAdapterOfAssessmentAttemptEntity =
            object : EntityInsertAdapter<AssessmentAttemptEntity>() {
                // Twelve columns and twelve placeholders. OR REPLACE means a row that breaks a
                // primary-key or unique constraint is deleted, and this one is inserted in its
                // place.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `assessment_attempts` (`attemptId`,`participantId`,`instrumentId`,`instrumentVersion`,`deviceId`,`attemptNumber`,`status`,`scorePercent`,`integrityModeActive`,`startedAtEpochMillis`,`endedAtEpochMillis`,`lastAutoSavedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

                // Placeholders are 1-based and follow the column list above, so each bind index
                // must match its column's position. Reordering one side without the other stores
                // values in the wrong columns.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AssessmentAttemptEntity,
                ) {
                    // Non-null text fields are bound directly.
                    statement.bindText(1, entity.attemptId)
                    statement.bindText(2, entity.participantId)
                    statement.bindText(3, entity.instrumentId)
                    // Int fields are widened to Long because SQLite integers are bound through
                    // bindLong.
                    statement.bindLong(4, entity.instrumentVersion.toLong())
                    statement.bindText(5, entity.deviceId)
                    statement.bindLong(6, entity.attemptNumber.toLong())
                    statement.bindText(7, entity.status)
                    // A null score is written as SQL NULL rather than a number, so a read can tell
                    // a missing score from a score of 0.
                    val _tmpScorePercent: Int? = entity.scorePercent
                    if (_tmpScorePercent == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmpScorePercent.toLong())
                    }
                    // The Boolean is stored as an INTEGER: true binds 1 and false binds 0.
                    val _tmp: Int = if (entity.integrityModeActive) 1 else 0
                    statement.bindLong(9, _tmp.toLong())
                    // Epoch milliseconds are already Long and are bound as they are.
                    statement.bindLong(10, entity.startedAtEpochMillis)
                    // An attempt with no end time leaves column 11 NULL.
                    val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
                    if (_tmpEndedAtEpochMillis == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmpEndedAtEpochMillis)
                    }
                    // This timestamp is non-null, so it is always bound as a number.
                    statement.bindLong(12, entity.lastAutoSavedAtEpochMillis)
                }
            }
        this.__updateAdapterOfAssessmentAttemptEntity =
            object : EntityDeleteOrUpdateAdapter<AssessmentAttemptEntity>() {
                // OR ABORT makes a constraint violation throw and undo this statement. If no row
                // has this attemptId, nothing changes and no error is raised.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `assessment_attempts` SET `attemptId` = ?,`participantId` = ?,`instrumentId` = ?,`instrumentVersion` = ?,`deviceId` = ?,`attemptNumber` = ?,`status` = ?,`scorePercent` = ?,`integrityModeActive` = ?,`startedAtEpochMillis` = ?,`endedAtEpochMillis` = ?,`lastAutoSavedAtEpochMillis` = ? WHERE `attemptId` = ?"

                // Binds the same twelve SET values as the insert adapter, in the same order, plus
                // a 13th value for the WHERE clause.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AssessmentAttemptEntity,
                ) {
                    statement.bindText(1, entity.attemptId)
                    statement.bindText(2, entity.participantId)
                    statement.bindText(3, entity.instrumentId)
                    statement.bindLong(4, entity.instrumentVersion.toLong())
                    statement.bindText(5, entity.deviceId)
                    statement.bindLong(6, entity.attemptNumber.toLong())
                    statement.bindText(7, entity.status)
                    val _tmpScorePercent: Int? = entity.scorePercent
                    if (_tmpScorePercent == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmpScorePercent.toLong())
                    }
                    val _tmp: Int = if (entity.integrityModeActive) 1 else 0
                    statement.bindLong(9, _tmp.toLong())
                    statement.bindLong(10, entity.startedAtEpochMillis)
                    val _tmpEndedAtEpochMillis: Long? = entity.endedAtEpochMillis
                    if (_tmpEndedAtEpochMillis == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmpEndedAtEpochMillis)
                    }
                    statement.bindLong(12, entity.lastAutoSavedAtEpochMillis)
                    // attemptId is bound again as the key. SET writes the same value back, so an
                    // update can never move a row to a different id.
                    statement.bindText(13, entity.attemptId)
                }
            }
    }

    /**
     * Runs as a write (isReadOnly false) inside a transaction (inTransaction true) and suspends
     * until the row is stored.
     */
    public override suspend fun insert(entity: AssessmentAttemptEntity): Unit =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfAssessmentAttemptEntity.insert(_connection, entity)
        }

    /**
     * handle reports how many rows changed, but the count is dropped here, so the caller cannot
     * tell whether attemptId matched any row.
     */
    public override suspend fun update(entity: AssessmentAttemptEntity): Unit =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __updateAdapterOfAssessmentAttemptEntity.handle(_connection, entity)
        }

    /**
     * If several rows are IN_PROGRESS, LIMIT 1 without ORDER BY returns whichever one SQLite
     * produces first.
     */
    public override suspend fun findActive(
        participantId: String,
        instrumentId: String,
    ): AssessmentAttemptEntity? {
        // Uses positional '?' placeholders for participantId and instrumentId. SQLite ignores the
        // extra newlines and spaces.
        val _sql: String =
            "\n        SELECT * FROM assessment_attempts\n        WHERE participantId = ? AND instrumentId = ? AND status = 'IN_PROGRESS'\n        LIMIT 1\n        "
        // Runs read-only (isReadOnly true) and outside a transaction (inTransaction false), since
        // it only selects.
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Tracks the 1-based bind position: participantId goes to 1 and instrumentId to 2,
            // matching the order of the '?' marks in the SQL.
            var _argIndex: Int = 1
            // The finally block closes the statement even if binding, column lookup or reading
            // throws.
            try {
                _stmt.bindText(_argIndex, participantId)
                _argIndex = 2
                _stmt.bindText(_argIndex, instrumentId)
                // Columns are found by name, so the order SELECT * produces does not matter. A
                // missing column throws instead of reading the wrong slot.
                val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
                val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
                val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
                val _columnIndexOfInstrumentVersion: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "instrumentVersion",
                    )
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfAttemptNumber: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "attemptNumber",
                    )
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
                val _columnIndexOfIntegrityModeActive: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "integrityModeActive",
                    )
                val _columnIndexOfStartedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "startedAtEpochMillis",
                    )
                val _columnIndexOfEndedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "endedAtEpochMillis",
                    )
                val _columnIndexOfLastAutoSavedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "lastAutoSavedAtEpochMillis",
                    )
                // step() returns true when a row is available. With LIMIT 1, at most one row is
                // read here.
                val _result: AssessmentAttemptEntity?
                if (_stmt.step()) {
                    val _tmpAttemptId: String
                    _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
                    val _tmpInstrumentId: String
                    _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
                    val _tmpInstrumentVersion: Int
                    // Stored as a 64-bit integer and narrowed back to Int.
                    _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpAttemptNumber: Int
                    _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    // NULL is checked before reading because getLong returns 0 for NULL, which
                    // would turn a missing score into a score of 0.
                    val _tmpScorePercent: Int?
                    if (_stmt.isNull(_columnIndexOfScorePercent)) {
                        _tmpScorePercent = null
                    } else {
                        _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
                    }
                    val _tmpIntegrityModeActive: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIntegrityModeActive).toInt()
                    // Any nonzero value reads as true: 1 gives true, 0 gives false.
                    _tmpIntegrityModeActive = _tmp != 0
                    val _tmpStartedAtEpochMillis: Long
                    _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
                    // The end time round-trips NULL the same way as the score.
                    val _tmpEndedAtEpochMillis: Long?
                    if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
                        _tmpEndedAtEpochMillis = null
                    } else {
                        _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
                    }
                    val _tmpLastAutoSavedAtEpochMillis: Long
                    _tmpLastAutoSavedAtEpochMillis =
                        _stmt.getLong(
                            _columnIndexOfLastAutoSavedAtEpochMillis,
                        )
                    // Arguments are positional and must follow the entity constructor's parameter
                    // order.
                    _result =
                        AssessmentAttemptEntity(
                            _tmpAttemptId,
                            _tmpParticipantId,
                            _tmpInstrumentId,
                            _tmpInstrumentVersion,
                            _tmpDeviceId,
                            _tmpAttemptNumber,
                            _tmpStatus,
                            _tmpScorePercent,
                            _tmpIntegrityModeActive,
                            _tmpStartedAtEpochMillis,
                            _tmpEndedAtEpochMillis,
                            _tmpLastAutoSavedAtEpochMillis,
                        )
                } else {
                    // When no row matches, the caller gets null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                // Frees the prepared statement, which is prepared again on each call.
                _stmt.close()
            }
        }
    }

    /**
     * Example: attempts numbered 1, 2 and 3 yield attempt 3 even if it is COMPLETED or has some
     * other status.
     */
    public override suspend fun latestForInstrument(
        participantId: String,
        instrumentId: String,
    ): AssessmentAttemptEntity? {
        // DESC with LIMIT 1 keeps only the top row. Rows that tie on attemptNumber have no further
        // order.
        val _sql: String =
            "\n        SELECT * FROM assessment_attempts\n        WHERE participantId = ? AND instrumentId = ?\n        ORDER BY attemptNumber DESC\n        LIMIT 1\n        "
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            try {
                _stmt.bindText(_argIndex, participantId)
                _argIndex = 2
                _stmt.bindText(_argIndex, instrumentId)
                val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
                val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
                val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
                val _columnIndexOfInstrumentVersion: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "instrumentVersion",
                    )
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfAttemptNumber: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "attemptNumber",
                    )
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
                val _columnIndexOfIntegrityModeActive: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "integrityModeActive",
                    )
                val _columnIndexOfStartedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "startedAtEpochMillis",
                    )
                val _columnIndexOfEndedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "endedAtEpochMillis",
                    )
                val _columnIndexOfLastAutoSavedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "lastAutoSavedAtEpochMillis",
                    )
                // Only the first row of the descending order is read, using the same field mapping
                // as findActive.
                val _result: AssessmentAttemptEntity?
                if (_stmt.step()) {
                    val _tmpAttemptId: String
                    _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
                    val _tmpInstrumentId: String
                    _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
                    val _tmpInstrumentVersion: Int
                    _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpAttemptNumber: Int
                    _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpScorePercent: Int?
                    if (_stmt.isNull(_columnIndexOfScorePercent)) {
                        _tmpScorePercent = null
                    } else {
                        _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
                    }
                    val _tmpIntegrityModeActive: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIntegrityModeActive).toInt()
                    _tmpIntegrityModeActive = _tmp != 0
                    val _tmpStartedAtEpochMillis: Long
                    _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
                    val _tmpEndedAtEpochMillis: Long?
                    if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
                        _tmpEndedAtEpochMillis = null
                    } else {
                        _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
                    }
                    val _tmpLastAutoSavedAtEpochMillis: Long
                    _tmpLastAutoSavedAtEpochMillis =
                        _stmt.getLong(
                            _columnIndexOfLastAutoSavedAtEpochMillis,
                        )
                    _result =
                        AssessmentAttemptEntity(
                            _tmpAttemptId,
                            _tmpParticipantId,
                            _tmpInstrumentId,
                            _tmpInstrumentVersion,
                            _tmpDeviceId,
                            _tmpAttemptNumber,
                            _tmpStatus,
                            _tmpScorePercent,
                            _tmpIntegrityModeActive,
                            _tmpStartedAtEpochMillis,
                            _tmpEndedAtEpochMillis,
                            _tmpLastAutoSavedAtEpochMillis,
                        )
                } else {
                    // Null when this participant has no attempts on this instrument.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts only rows whose status text is exactly 'COMPLETED'. Rows that are IN_PROGRESS or have
     * any other status are not counted.
     */
    public override suspend fun countCompleted(
        participantId: String,
        instrumentId: String,
    ): Int {
        val _sql: String =
            "\n        SELECT COUNT(*) FROM assessment_attempts\n        WHERE participantId = ? AND instrumentId = ? AND status = 'COMPLETED'\n        "
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            try {
                _stmt.bindText(_argIndex, participantId)
                _argIndex = 2
                _stmt.bindText(_argIndex, instrumentId)
                val _result: Int
                // COUNT(*) without GROUP BY yields one row even when nothing matches, so this
                // branch normally runs and reads 0 for no matches.
                if (_stmt.step()) {
                    // Column 0 holds the count. No name lookup is needed because the result has a
                    // single column.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    // Fallback used only if the query produces no row at all.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every attempt for all participants and instruments. An empty table gives an empty
     * list.
     */
    public override suspend fun listAll(): List<AssessmentAttemptEntity> {
        // Takes no parameters, so nothing is bound before stepping.
        val _sql: String = "SELECT * FROM assessment_attempts ORDER BY startedAtEpochMillis ASC"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
                val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
                val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
                val _columnIndexOfInstrumentVersion: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "instrumentVersion",
                    )
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfAttemptNumber: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "attemptNumber",
                    )
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfScorePercent: Int = getColumnIndexOrThrow(_stmt, "scorePercent")
                val _columnIndexOfIntegrityModeActive: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "integrityModeActive",
                    )
                val _columnIndexOfStartedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "startedAtEpochMillis",
                    )
                val _columnIndexOfEndedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "endedAtEpochMillis",
                    )
                val _columnIndexOfLastAutoSavedAtEpochMillis: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "lastAutoSavedAtEpochMillis",
                    )
                // Starts empty. If the first step() returns false, this empty list is returned.
                val _result: MutableList<AssessmentAttemptEntity> = mutableListOf()
                // Steps until the rows run out, building one entity per row with the same field
                // mapping as the single-row reads.
                while (_stmt.step()) {
                    val _item: AssessmentAttemptEntity
                    val _tmpAttemptId: String
                    _tmpAttemptId = _stmt.getText(_columnIndexOfAttemptId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
                    val _tmpInstrumentId: String
                    _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
                    val _tmpInstrumentVersion: Int
                    _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpAttemptNumber: Int
                    _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpScorePercent: Int?
                    if (_stmt.isNull(_columnIndexOfScorePercent)) {
                        _tmpScorePercent = null
                    } else {
                        _tmpScorePercent = _stmt.getLong(_columnIndexOfScorePercent).toInt()
                    }
                    val _tmpIntegrityModeActive: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIntegrityModeActive).toInt()
                    _tmpIntegrityModeActive = _tmp != 0
                    val _tmpStartedAtEpochMillis: Long
                    _tmpStartedAtEpochMillis = _stmt.getLong(_columnIndexOfStartedAtEpochMillis)
                    val _tmpEndedAtEpochMillis: Long?
                    if (_stmt.isNull(_columnIndexOfEndedAtEpochMillis)) {
                        _tmpEndedAtEpochMillis = null
                    } else {
                        _tmpEndedAtEpochMillis = _stmt.getLong(_columnIndexOfEndedAtEpochMillis)
                    }
                    val _tmpLastAutoSavedAtEpochMillis: Long
                    _tmpLastAutoSavedAtEpochMillis =
                        _stmt.getLong(
                            _columnIndexOfLastAutoSavedAtEpochMillis,
                        )
                    _item =
                        AssessmentAttemptEntity(
                            _tmpAttemptId,
                            _tmpParticipantId,
                            _tmpInstrumentId,
                            _tmpInstrumentVersion,
                            _tmpDeviceId,
                            _tmpAttemptNumber,
                            _tmpStatus,
                            _tmpScorePercent,
                            _tmpIntegrityModeActive,
                            _tmpStartedAtEpochMillis,
                            _tmpEndedAtEpochMillis,
                            _tmpLastAutoSavedAtEpochMillis,
                        )
                    // Rows are appended in query order, so the list stays sorted by
                    // startedAtEpochMillis. Ties keep whatever order SQLite returns.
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
         * Empty because every field is bound and read directly as TEXT or INTEGER, so no type
         * converter classes are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
