/*
 * Stores and reads coding command events in the coding_command_events table through a Room
 * database, turning each CodingCommandEventEntity into one row and back again. Writes go through a
 * single insert adapter that is built once in the constructor, and its bind order must match the
 * column list of its INSERT statement. Each read method prepares its own statement inside
 * performSuspending, binds arguments by one-based position, steps through the rows and closes the
 * statement in a finally block. The success flag is stored as the integer 1 or 0, and the failure
 * count query depends on that encoding.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class CodingCommandEventDao_Impl(
    __db: RoomDatabase,
) : CodingCommandEventDao {
    /**
     * Shared by insert and all four query methods. Each call to performSuspending takes a
     * connection from it for the length of one block.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused for every insert, so the SQL text and the binding logic stay
     * in one place.
     */
    private val __insertAdapterOfCodingCommandEventEntity:
            EntityInsertAdapter<CodingCommandEventEntity>

    init {
        this.__db = __db
        // The adapter is an anonymous EntityInsertAdapter that supplies the SQL and the binding.
        // Its inherited insert prepares, binds and runs the statement on the given connection.
        this.__insertAdapterOfCodingCommandEventEntity = object :
            EntityInsertAdapter<CodingCommandEventEntity>() {
            // OR ABORT means a constraint violation, such as a duplicate key, stops this statement
            // and raises an error rather than replacing or skipping the existing row. The fifteen
            // placeholders line up with the fifteen columns in the order listed.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `coding_command_events` (`eventId`,`participantId`,`deviceId`,`rawCommand`,`commandType`,`success`,`outputText`,`errorMessage`,`errorType`,`guidanceLevel`,`guidanceContentId`,`retryCount`,`acceptedCommand`,`timestampEpochMillis`,`appVersionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder indexes are one-based and follow the column list in createQuery. Adding
            // or reordering a column means changing the SQL and these indexes together.
            protected override fun bind(statement: SQLiteStatement,
                    entity: CodingCommandEventEntity) {
                statement.bindText(1, entity.eventId)
                statement.bindText(2, entity.participantId)
                statement.bindText(3, entity.deviceId)
                statement.bindText(4, entity.rawCommand)
                // Nullable fields are copied to a local and bound as SQL NULL when absent, because
                // bindText needs a non-null String.
                val _tmpCommandType: String? = entity.commandType
                if (_tmpCommandType == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCommandType)
                }
                // The Boolean is stored as 1 for true and 0 for false. countFailuresForContent
                // finds failures with success = 0, so this encoding must stay as it is.
                val _tmp: Int = if (entity.success) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                statement.bindText(7, entity.outputText)
                val _tmpErrorMessage: String? = entity.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpErrorMessage)
                }
                val _tmpErrorType: String? = entity.errorType
                if (_tmpErrorType == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpErrorType)
                }
                statement.bindText(10, entity.guidanceLevel)
                val _tmpGuidanceContentId: String? = entity.guidanceContentId
                if (_tmpGuidanceContentId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpGuidanceContentId)
                }
                // retryCount is widened from Int to Long for binding, and the readers narrow it
                // back with toInt.
                statement.bindLong(12, entity.retryCount.toLong())
                val _tmpAcceptedCommand: String? = entity.acceptedCommand
                if (_tmpAcceptedCommand == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpAcceptedCommand)
                }
                // Both list queries sort on this column, so its value decides where the event
                // appears in their results.
                statement.bindLong(14, entity.timestampEpochMillis)
                statement.bindText(15, entity.appVersionName)
            }
        }
    }

    /**
     * Runs as a write, not read-only, inside a transaction. An aborted insert reaches the caller
     * as an exception from this suspend call.
     */
    public override suspend fun insert(entity: CodingCommandEventEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCodingCommandEventEntity.insert(_connection, entity)
    }

    /**
     * Counts every stored event for one participant, whatever its success flag.
     */
    public override suspend fun countForParticipant(participantId: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM coding_command_events WHERE participantId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, participantId)
                val _result: Int
                // COUNT(*) without GROUP BY yields exactly one row, so step() returns true here.
                // The 0 branch only covers a statement that produces no row.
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
     * Returns at most limit events for one participant, newest first. For example, with 12
     * matching rows and a limit of 5, the five rows with the largest timestampEpochMillis come
     * back. A limit of 0 gives an empty list, and in SQLite a negative LIMIT sets no upper bound.
     * Rows with equal timestamps have no defined order among themselves.
     */
    public override suspend fun recentForParticipant(participantId: String, limit: Int):
            List<CodingCommandEventEntity> {
        // trimMargin drops the blank first and last lines and the margin up to each bar. The
        // whitespace left over is ignored by SQLite.
        val _sql: String = """
        |
        |        SELECT * FROM coding_command_events
        |        WHERE participantId = ?
        |        ORDER BY timestampEpochMillis DESC
        |        LIMIT ?
        |        
        """.trimMargin()
        // Read-only and outside a transaction, like the other queries in this class.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, participantId)
                _argIndex = 2
                // limit is bound as a Long to the second placeholder, which is the LIMIT clause.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once, before the loop, so the table's
                // physical column order does not matter. A missing column throws before any row is
                // read.
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfRawCommand: Int = getColumnIndexOrThrow(_stmt, "rawCommand")
                val _columnIndexOfCommandType: Int = getColumnIndexOrThrow(_stmt, "commandType")
                val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
                val _columnIndexOfOutputText: Int = getColumnIndexOrThrow(_stmt, "outputText")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
                val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
                val _columnIndexOfGuidanceLevel: Int = getColumnIndexOrThrow(_stmt, "guidanceLevel")
                val _columnIndexOfGuidanceContentId: Int = getColumnIndexOrThrow(_stmt,
                        "guidanceContentId")
                val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
                val _columnIndexOfAcceptedCommand: Int = getColumnIndexOrThrow(_stmt,
                        "acceptedCommand")
                val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt,
                        "timestampEpochMillis")
                val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
                // Stays empty, and is returned empty, when the participant has no events.
                val _result: MutableList<CodingCommandEventEntity> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _item: CodingCommandEventEntity
                    val _tmpEventId: String
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpRawCommand: String
                    _tmpRawCommand = _stmt.getText(_columnIndexOfRawCommand)
                    // Nullable columns are checked with isNull before reading, so a stored NULL
                    // becomes null in the entity instead of text.
                    val _tmpCommandType: String?
                    if (_stmt.isNull(_columnIndexOfCommandType)) {
                        _tmpCommandType = null
                    } else {
                        _tmpCommandType = _stmt.getText(_columnIndexOfCommandType)
                    }
                    val _tmpSuccess: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
                    // Any nonzero integer reads back as true, so a row holding 1, as bind writes
                    // it, maps to success.
                    _tmpSuccess = _tmp != 0
                    val _tmpOutputText: String
                    _tmpOutputText = _stmt.getText(_columnIndexOfOutputText)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpErrorType: String?
                    if (_stmt.isNull(_columnIndexOfErrorType)) {
                        _tmpErrorType = null
                    } else {
                        _tmpErrorType = _stmt.getText(_columnIndexOfErrorType)
                    }
                    val _tmpGuidanceLevel: String
                    _tmpGuidanceLevel = _stmt.getText(_columnIndexOfGuidanceLevel)
                    val _tmpGuidanceContentId: String?
                    if (_stmt.isNull(_columnIndexOfGuidanceContentId)) {
                        _tmpGuidanceContentId = null
                    } else {
                        _tmpGuidanceContentId = _stmt.getText(_columnIndexOfGuidanceContentId)
                    }
                    val _tmpRetryCount: Int
                    // Narrowed back to Int, mirroring the widening done in bind.
                    _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
                    val _tmpAcceptedCommand: String?
                    if (_stmt.isNull(_columnIndexOfAcceptedCommand)) {
                        _tmpAcceptedCommand = null
                    } else {
                        _tmpAcceptedCommand = _stmt.getText(_columnIndexOfAcceptedCommand)
                    }
                    val _tmpTimestampEpochMillis: Long
                    _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
                    val _tmpAppVersionName: String
                    _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
                    // Arguments are positional and must follow the parameter order of the entity
                    // constructor.
                    _item =
                            CodingCommandEventEntity(_tmpEventId,_tmpParticipantId,_tmpDeviceId,_tmpRawCommand,_tmpCommandType,_tmpSuccess,_tmpOutputText,_tmpErrorMessage,_tmpErrorType,_tmpGuidanceLevel,_tmpGuidanceContentId,_tmpRetryCount,_tmpAcceptedCommand,_tmpTimestampEpochMillis,_tmpAppVersionName)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even if a column lookup or a
                // row read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Counts the failed events of one participant that are tied to one guidance content id. Rows
     * whose guidanceContentId is NULL never pass the equality test, and rows with success stored
     * as 1 are left out. For example, three failures and two successes for the same content give
     * 3.
     */
    public override suspend fun countFailuresForContent(participantId: String,
            contentId: String): Int {
        val _sql: String = """
        |
        |        SELECT COUNT(*) FROM coding_command_events
        |        WHERE participantId = ?
        |          AND guidanceContentId = ?
        |          AND success = 0
        |        
        """.trimMargin()
        // Binds participantId first and contentId second, matching the order of the placeholders
        // in the WHERE clause.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, participantId)
                _argIndex = 2
                _stmt.bindText(_argIndex, contentId)
                val _result: Int
                // As in countForParticipant, the aggregate always yields one row, and 0 means no
                // matching failures.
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
     * Loads the whole table into memory, oldest event first, across all participants.
     */
    public override suspend fun listAll(): List<CodingCommandEventEntity> {
        // No participant filter is applied, so events from every participant are mixed in
        // timestamp order.
        val _sql: String = "SELECT * FROM coding_command_events ORDER BY timestampEpochMillis ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Uses the same name-based column lookup and row mapping as recentForParticipant.
                // Any change to the entity's columns must be made in both methods.
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfRawCommand: Int = getColumnIndexOrThrow(_stmt, "rawCommand")
                val _columnIndexOfCommandType: Int = getColumnIndexOrThrow(_stmt, "commandType")
                val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
                val _columnIndexOfOutputText: Int = getColumnIndexOrThrow(_stmt, "outputText")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
                val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
                val _columnIndexOfGuidanceLevel: Int = getColumnIndexOrThrow(_stmt, "guidanceLevel")
                val _columnIndexOfGuidanceContentId: Int = getColumnIndexOrThrow(_stmt,
                        "guidanceContentId")
                val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
                val _columnIndexOfAcceptedCommand: Int = getColumnIndexOrThrow(_stmt,
                        "acceptedCommand")
                val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt,
                        "timestampEpochMillis")
                val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
                val _result: MutableList<CodingCommandEventEntity> = mutableListOf()
                // Each row becomes a new entity added in query order, so the list keeps the
                // ascending timestamp order.
                while (_stmt.step()) {
                    val _item: CodingCommandEventEntity
                    val _tmpEventId: String
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpRawCommand: String
                    _tmpRawCommand = _stmt.getText(_columnIndexOfRawCommand)
                    val _tmpCommandType: String?
                    if (_stmt.isNull(_columnIndexOfCommandType)) {
                        _tmpCommandType = null
                    } else {
                        _tmpCommandType = _stmt.getText(_columnIndexOfCommandType)
                    }
                    val _tmpSuccess: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
                    _tmpSuccess = _tmp != 0
                    val _tmpOutputText: String
                    _tmpOutputText = _stmt.getText(_columnIndexOfOutputText)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpErrorType: String?
                    if (_stmt.isNull(_columnIndexOfErrorType)) {
                        _tmpErrorType = null
                    } else {
                        _tmpErrorType = _stmt.getText(_columnIndexOfErrorType)
                    }
                    val _tmpGuidanceLevel: String
                    _tmpGuidanceLevel = _stmt.getText(_columnIndexOfGuidanceLevel)
                    val _tmpGuidanceContentId: String?
                    if (_stmt.isNull(_columnIndexOfGuidanceContentId)) {
                        _tmpGuidanceContentId = null
                    } else {
                        _tmpGuidanceContentId = _stmt.getText(_columnIndexOfGuidanceContentId)
                    }
                    val _tmpRetryCount: Int
                    _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
                    val _tmpAcceptedCommand: String?
                    if (_stmt.isNull(_columnIndexOfAcceptedCommand)) {
                        _tmpAcceptedCommand = null
                    } else {
                        _tmpAcceptedCommand = _stmt.getText(_columnIndexOfAcceptedCommand)
                    }
                    val _tmpTimestampEpochMillis: Long
                    _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
                    val _tmpAppVersionName: String
                    _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
                    _item =
                            CodingCommandEventEntity(_tmpEventId,_tmpParticipantId,_tmpDeviceId,_tmpRawCommand,_tmpCommandType,_tmpSuccess,_tmpOutputText,_tmpErrorMessage,_tmpErrorType,_tmpGuidanceLevel,_tmpGuidanceContentId,_tmpRetryCount,_tmpAcceptedCommand,_tmpTimestampEpochMillis,_tmpAppVersionName)
                    _result.add(_item)
                }
                _result
            } finally {
                // Released in finally, as in the other queries, even when a row fails to map.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because every entity field maps straight to a text or integer
         * column, so no type converter is involved.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
