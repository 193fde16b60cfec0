/*
 * Stores and reads the rows of the sync_outbox table for the SyncOutboxDao interface, using a
 * RoomDatabase given at construction. Writes go through two adapters that init builds once and
 * every call shares: insert skips a row that conflicts, and update rewrites every column of the
 * row with the same outboxId. Each read prepares its SQL on the connection that performSuspending
 * hands over, binds arguments from index 1, steps through the result and closes the statement in a
 * finally block. The row readers map columns by name into SyncOutboxEntity, the counters read
 * column 0 of the single COUNT row, and the two pending queries share one state filter.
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
 * Every method is a suspend function that hands its work to performSuspending, and nothing is
 * cached between calls, so each read reflects the table at the moment it runs.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SyncOutboxDao_Impl(
  __db: RoomDatabase,
) : SyncOutboxDao {
  /**
   * Source of connections for every method; each call borrows one through performSuspending, and
   * the class never keeps a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Shared by every insert call; it owns the INSERT OR IGNORE statement text and the binding of
   * all fifteen columns.
   */
  private val __insertAdapterOfSyncOutboxEntity: EntityInsertAdapter<SyncOutboxEntity>

  /**
   * Shared by every update call. It matches the row by outboxId and overwrites all columns, so
   * callers must pass a complete entity, not only the fields they changed.
   */
  private val __updateAdapterOfSyncOutboxEntity: EntityDeleteOrUpdateAdapter<SyncOutboxEntity>
  /**
   * Neither adapter takes the database; each receives a connection on every call, so building them
   * here needs no open connection.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSyncOutboxEntity = SyncOutboxInsertAdapter()
    this.__updateAdapterOfSyncOutboxEntity = SyncOutboxUpdateAdapter()
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction. The Long is the SQLite row id of the
   * new row, not the text outboxId. Because the statement is INSERT OR IGNORE, a row that breaks a
   * constraint, such as a second entity with an existing outboxId, is dropped without an error and
   * the stored row stays as it was; use update to change it.
   */
  public override suspend fun insert(entity: SyncOutboxEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfSyncOutboxEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Write inside a transaction. The count of affected rows is not returned, so an entity whose
   * outboxId matches no row is a silent no-op, while a constraint violation aborts the statement
   * and surfaces as an exception.
   */
  public override suspend fun update(entity: SyncOutboxEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfSyncOutboxEntity.handle(_connection, entity)
  }

  /**
   * Counts rows of any state for one recordId. A result of 0 means the record has no outbox row,
   * and a value above 1 means getByRecordId is picking one of several rows.
   */
  public override suspend fun countForRecord(recordId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_outbox WHERE recordId = ?"
    // Read-only and outside a transaction, like every query below.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Index 1 is the single placeholder; SQLite parameter indexes start at 1, while result
        // columns start at 0.
        _stmt.bindText(_argIndex, recordId)
        val _result: Int
        // COUNT(*) without GROUP BY always yields exactly one row, so the else branch returning 0
        // is only a fallback.
        if (_stmt.step()) {
          // The count arrives as a 64-bit integer; toInt keeps the low 32 bits, which only matters
          // above Int.MAX_VALUE rows.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws;
        // every query here follows the same pattern.
        _stmt.close()
      }
    }
  }

  /**
   * Returns at most limit rows that are still waiting to be sent, oldest createdAtEpochMillis
   * first, so repeated calls drain the queue in creation order as long as callers move sent rows
   * out of the three listed states. Rows in SYNCED, CONFLICT or any other state text are never
   * returned. A limit of 0 yields an empty list, and under SQLite's LIMIT rules a negative limit
   * removes the cap.
   */
  public override suspend fun nextBatch(limit: Int): List<SyncOutboxEntity> {
    // trimMargin strips the leading | markers; the blank first line and the trailing spaces it
    // leaves are whitespace that SQLite ignores.
    val _sql: String = """
        |
        |        SELECT * FROM sync_outbox
        |        WHERE syncState IN ('LOCAL_ONLY', 'QUEUED', 'FAILED')
        |        ORDER BY createdAtEpochMillis ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    // Reading a batch and later updating its rows happen in separate calls, so the pair is not
    // atomic; another writer can change a row in between.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the caller's limit to the only placeholder. The state list is literal SQL, so it
        // must match the exact strings written into syncState.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up by name once per query, before stepping, so the mapping
        // does not depend on column order; a missing column throws here rather than inside the
        // loop.
        val _columnIndexOfOutboxId: Int = getColumnIndexOrThrow(_stmt, "outboxId")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfEntityTable: Int = getColumnIndexOrThrow(_stmt, "entityTable")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfPayloadChecksumSha256: Int = getColumnIndexOrThrow(_stmt,
            "payloadChecksumSha256")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncState")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfLastSyncAttemptAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "lastSyncAttemptAtEpochMillis")
        val _columnIndexOfSyncAttemptCount: Int = getColumnIndexOrThrow(_stmt, "syncAttemptCount")
        val _columnIndexOfLastSyncError: Int = getColumnIndexOrThrow(_stmt, "lastSyncError")
        val _columnIndexOfServerAcknowledgedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "serverAcknowledgedAtEpochMillis")
        // Starts empty, so a queue with no eligible rows returns an empty list, never null.
        val _result: MutableList<SyncOutboxEntity> = mutableListOf()
        // Each step advances to the next row, and false ends the loop after the last one.
        while (_stmt.step()) {
          val _item: SyncOutboxEntity
          val _tmpOutboxId: String
          _tmpOutboxId = _stmt.getText(_columnIndexOfOutboxId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpEntityTable: String
          _tmpEntityTable = _stmt.getText(_columnIndexOfEntityTable)
          val _tmpRecordType: String
          _tmpRecordType = _stmt.getText(_columnIndexOfRecordType)
          // Only the four nullable properties (participantId, lastSyncAttemptAtEpochMillis,
          // lastSyncError, serverAcknowledgedAtEpochMillis) check isNull first; the other columns
          // are read as present.
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadChecksumSha256: String
          _tmpPayloadChecksumSha256 = _stmt.getText(_columnIndexOfPayloadChecksumSha256)
          val _tmpSyncState: String
          _tmpSyncState = _stmt.getText(_columnIndexOfSyncState)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpLastSyncAttemptAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncAttemptAtEpochMillis)) {
            _tmpLastSyncAttemptAtEpochMillis = null
          } else {
            _tmpLastSyncAttemptAtEpochMillis = _stmt.getLong(_columnIndexOfLastSyncAttemptAtEpochMillis)
          }
          val _tmpSyncAttemptCount: Int
          // syncAttemptCount is stored as an integer and narrowed to Int, so a stored 3 reads back
          // as 3L and then 3.
          _tmpSyncAttemptCount = _stmt.getLong(_columnIndexOfSyncAttemptCount).toInt()
          val _tmpLastSyncError: String?
          if (_stmt.isNull(_columnIndexOfLastSyncError)) {
            _tmpLastSyncError = null
          } else {
            _tmpLastSyncError = _stmt.getText(_columnIndexOfLastSyncError)
          }
          val _tmpServerAcknowledgedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfServerAcknowledgedAtEpochMillis)) {
            _tmpServerAcknowledgedAtEpochMillis = null
          } else {
            _tmpServerAcknowledgedAtEpochMillis = _stmt.getLong(_columnIndexOfServerAcknowledgedAtEpochMillis)
          }
          // Arguments are positional, so they must follow the SyncOutboxEntity constructor order.
          // Adding or reordering a property there means changing this call and the matching ones
          // in getByRecordId, listAll and listPage.
          _item = SyncOutboxEntity(_tmpOutboxId,_tmpRecordId,_tmpEntityTable,_tmpRecordType,_tmpParticipantId,_tmpDeviceId,_tmpPayloadJson,_tmpPayloadChecksumSha256,_tmpSyncState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpLastSyncAttemptAtEpochMillis,_tmpSyncAttemptCount,_tmpLastSyncError,_tmpServerAcknowledgedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row for the recordId, or null when there is none. There is no ORDER BY, so when
   * several rows share a recordId SQLite decides which one comes back; countForRecord shows
   * whether that can happen.
   */
  public override suspend fun getByRecordId(recordId: String): SyncOutboxEntity? {
    val _sql: String = "SELECT * FROM sync_outbox WHERE recordId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, recordId)
        val _columnIndexOfOutboxId: Int = getColumnIndexOrThrow(_stmt, "outboxId")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfEntityTable: Int = getColumnIndexOrThrow(_stmt, "entityTable")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfPayloadChecksumSha256: Int = getColumnIndexOrThrow(_stmt,
            "payloadChecksumSha256")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncState")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfLastSyncAttemptAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "lastSyncAttemptAtEpochMillis")
        val _columnIndexOfSyncAttemptCount: Int = getColumnIndexOrThrow(_stmt, "syncAttemptCount")
        val _columnIndexOfLastSyncError: Int = getColumnIndexOrThrow(_stmt, "lastSyncError")
        val _columnIndexOfServerAcknowledgedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "serverAcknowledgedAtEpochMillis")
        val _result: SyncOutboxEntity?
        if (_stmt.step()) {
          val _tmpOutboxId: String
          _tmpOutboxId = _stmt.getText(_columnIndexOfOutboxId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpEntityTable: String
          _tmpEntityTable = _stmt.getText(_columnIndexOfEntityTable)
          val _tmpRecordType: String
          _tmpRecordType = _stmt.getText(_columnIndexOfRecordType)
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadChecksumSha256: String
          _tmpPayloadChecksumSha256 = _stmt.getText(_columnIndexOfPayloadChecksumSha256)
          val _tmpSyncState: String
          _tmpSyncState = _stmt.getText(_columnIndexOfSyncState)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpLastSyncAttemptAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncAttemptAtEpochMillis)) {
            _tmpLastSyncAttemptAtEpochMillis = null
          } else {
            _tmpLastSyncAttemptAtEpochMillis = _stmt.getLong(_columnIndexOfLastSyncAttemptAtEpochMillis)
          }
          val _tmpSyncAttemptCount: Int
          _tmpSyncAttemptCount = _stmt.getLong(_columnIndexOfSyncAttemptCount).toInt()
          val _tmpLastSyncError: String?
          if (_stmt.isNull(_columnIndexOfLastSyncError)) {
            _tmpLastSyncError = null
          } else {
            _tmpLastSyncError = _stmt.getText(_columnIndexOfLastSyncError)
          }
          val _tmpServerAcknowledgedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfServerAcknowledgedAtEpochMillis)) {
            _tmpServerAcknowledgedAtEpochMillis = null
          } else {
            _tmpServerAcknowledgedAtEpochMillis = _stmt.getLong(_columnIndexOfServerAcknowledgedAtEpochMillis)
          }
          _result = SyncOutboxEntity(_tmpOutboxId,_tmpRecordId,_tmpEntityTable,_tmpRecordType,_tmpParticipantId,_tmpDeviceId,_tmpPayloadJson,_tmpPayloadChecksumSha256,_tmpSyncState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpLastSyncAttemptAtEpochMillis,_tmpSyncAttemptCount,_tmpLastSyncError,_tmpServerAcknowledgedAtEpochMillis)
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
   * Counts the same three states that nextBatch selects, without its limit, so the two filters
   * must be edited together. For example, with two QUEUED rows, one FAILED row and one SYNCED row
   * it returns 3, while nextBatch(2) returns the older two of those three.
   */
  public override suspend fun pendingCount(): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM sync_outbox
        |        WHERE syncState IN ('LOCAL_ONLY', 'QUEUED', 'FAILED')
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Nothing to bind, since the query has no placeholders.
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

  /**
   * Counts only rows whose syncState is exactly 'SYNCED'. This count plus pendingCount plus
   * conflictCount equals countAll only when no row holds some other state text.
   */
  public override suspend fun syncedCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_outbox WHERE syncState = 'SYNCED'"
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

  /**
   * Counts rows in 'CONFLICT'. nextBatch never selects these, so they stay out of the queue until
   * update gives them another state.
   */
  public override suspend fun conflictCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_outbox WHERE syncState = 'CONFLICT'"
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

  /**
   * Returns the newest server acknowledgment time among SYNCED rows. MAX ignores NULLs, so
   * acknowledgments of 1000, NULL and 2500 give 2500. With no SYNCED rows, or only NULL
   * acknowledgments, MAX yields one NULL row and the result is null.
   */
  public override suspend fun lastSyncedAt(): Long? {
    val _sql: String = "SELECT MAX(serverAcknowledgedAtEpochMillis) FROM sync_outbox WHERE syncState = 'SYNCED'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          // An aggregate without GROUP BY still returns a row, so the empty case is detected by
          // isNull on column 0, not by step returning false.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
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
   * Returns every row regardless of state, oldest first, and holds the whole table in memory;
   * listPage is the bounded alternative.
   */
  public override suspend fun listAll(): List<SyncOutboxEntity> {
    val _sql: String = "SELECT * FROM sync_outbox ORDER BY createdAtEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOutboxId: Int = getColumnIndexOrThrow(_stmt, "outboxId")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfEntityTable: Int = getColumnIndexOrThrow(_stmt, "entityTable")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfPayloadChecksumSha256: Int = getColumnIndexOrThrow(_stmt,
            "payloadChecksumSha256")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncState")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfLastSyncAttemptAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "lastSyncAttemptAtEpochMillis")
        val _columnIndexOfSyncAttemptCount: Int = getColumnIndexOrThrow(_stmt, "syncAttemptCount")
        val _columnIndexOfLastSyncError: Int = getColumnIndexOrThrow(_stmt, "lastSyncError")
        val _columnIndexOfServerAcknowledgedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "serverAcknowledgedAtEpochMillis")
        val _result: MutableList<SyncOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncOutboxEntity
          val _tmpOutboxId: String
          _tmpOutboxId = _stmt.getText(_columnIndexOfOutboxId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpEntityTable: String
          _tmpEntityTable = _stmt.getText(_columnIndexOfEntityTable)
          val _tmpRecordType: String
          _tmpRecordType = _stmt.getText(_columnIndexOfRecordType)
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadChecksumSha256: String
          _tmpPayloadChecksumSha256 = _stmt.getText(_columnIndexOfPayloadChecksumSha256)
          val _tmpSyncState: String
          _tmpSyncState = _stmt.getText(_columnIndexOfSyncState)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpLastSyncAttemptAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncAttemptAtEpochMillis)) {
            _tmpLastSyncAttemptAtEpochMillis = null
          } else {
            _tmpLastSyncAttemptAtEpochMillis = _stmt.getLong(_columnIndexOfLastSyncAttemptAtEpochMillis)
          }
          val _tmpSyncAttemptCount: Int
          _tmpSyncAttemptCount = _stmt.getLong(_columnIndexOfSyncAttemptCount).toInt()
          val _tmpLastSyncError: String?
          if (_stmt.isNull(_columnIndexOfLastSyncError)) {
            _tmpLastSyncError = null
          } else {
            _tmpLastSyncError = _stmt.getText(_columnIndexOfLastSyncError)
          }
          val _tmpServerAcknowledgedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfServerAcknowledgedAtEpochMillis)) {
            _tmpServerAcknowledgedAtEpochMillis = null
          } else {
            _tmpServerAcknowledgedAtEpochMillis = _stmt.getLong(_columnIndexOfServerAcknowledgedAtEpochMillis)
          }
          _item = SyncOutboxEntity(_tmpOutboxId,_tmpRecordId,_tmpEntityTable,_tmpRecordType,_tmpParticipantId,_tmpDeviceId,_tmpPayloadJson,_tmpPayloadChecksumSha256,_tmpSyncState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpLastSyncAttemptAtEpochMillis,_tmpSyncAttemptCount,_tmpLastSyncError,_tmpServerAcknowledgedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all rows in every state and pairs with listPage to work out the page count. For
   * example, 45 rows at a limit of 20 give pages at offsets 0, 20 and 40, and the last page holds
   * 5 rows.
   */
  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_outbox"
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

  /**
   * Returns one slice of the table ordered by createdAtEpochMillis, skipping offset rows and
   * taking up to limit. For example, limit 20 with offset 40 gives rows 41 to 60. Rows that share
   * a timestamp have no defined order between them, and rows inserted between calls shift later
   * pages, so a row can repeat or be skipped across pages.
   */
  public override suspend fun listPage(limit: Int, offset: Int): List<SyncOutboxEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM sync_outbox
        |        ORDER BY createdAtEpochMillis ASC
        |        LIMIT ? OFFSET ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        // The second placeholder is OFFSET; swapping the bind order would use the page size as the
        // skip count.
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfOutboxId: Int = getColumnIndexOrThrow(_stmt, "outboxId")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfEntityTable: Int = getColumnIndexOrThrow(_stmt, "entityTable")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfPayloadChecksumSha256: Int = getColumnIndexOrThrow(_stmt,
            "payloadChecksumSha256")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncState")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfLastSyncAttemptAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "lastSyncAttemptAtEpochMillis")
        val _columnIndexOfSyncAttemptCount: Int = getColumnIndexOrThrow(_stmt, "syncAttemptCount")
        val _columnIndexOfLastSyncError: Int = getColumnIndexOrThrow(_stmt, "lastSyncError")
        val _columnIndexOfServerAcknowledgedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "serverAcknowledgedAtEpochMillis")
        val _result: MutableList<SyncOutboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncOutboxEntity
          val _tmpOutboxId: String
          _tmpOutboxId = _stmt.getText(_columnIndexOfOutboxId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpEntityTable: String
          _tmpEntityTable = _stmt.getText(_columnIndexOfEntityTable)
          val _tmpRecordType: String
          _tmpRecordType = _stmt.getText(_columnIndexOfRecordType)
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpPayloadChecksumSha256: String
          _tmpPayloadChecksumSha256 = _stmt.getText(_columnIndexOfPayloadChecksumSha256)
          val _tmpSyncState: String
          _tmpSyncState = _stmt.getText(_columnIndexOfSyncState)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpLastSyncAttemptAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncAttemptAtEpochMillis)) {
            _tmpLastSyncAttemptAtEpochMillis = null
          } else {
            _tmpLastSyncAttemptAtEpochMillis = _stmt.getLong(_columnIndexOfLastSyncAttemptAtEpochMillis)
          }
          val _tmpSyncAttemptCount: Int
          _tmpSyncAttemptCount = _stmt.getLong(_columnIndexOfSyncAttemptCount).toInt()
          val _tmpLastSyncError: String?
          if (_stmt.isNull(_columnIndexOfLastSyncError)) {
            _tmpLastSyncError = null
          } else {
            _tmpLastSyncError = _stmt.getText(_columnIndexOfLastSyncError)
          }
          val _tmpServerAcknowledgedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfServerAcknowledgedAtEpochMillis)) {
            _tmpServerAcknowledgedAtEpochMillis = null
          } else {
            _tmpServerAcknowledgedAtEpochMillis = _stmt.getLong(_columnIndexOfServerAcknowledgedAtEpochMillis)
          }
          _item = SyncOutboxEntity(_tmpOutboxId,_tmpRecordId,_tmpEntityTable,_tmpRecordType,_tmpParticipantId,_tmpDeviceId,_tmpPayloadJson,_tmpPayloadChecksumSha256,_tmpSyncState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpLastSyncAttemptAtEpochMillis,_tmpSyncAttemptCount,_tmpLastSyncError,_tmpServerAcknowledgedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports no type converters, because every column maps directly to String, Long or Int.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
