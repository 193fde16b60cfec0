/*
 * Stores and reads login attempts in the login_events table, and counts all of them or only the
 * successful ones. A single insert adapter, built once at construction, binds each
 * LoginEventEntity field to a fixed placeholder position. Inserts run in a transaction on a
 * writable connection. Reads run read-only and outside a transaction. Each read prepares a
 * statement, steps through its rows and closes it in a finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class LoginEventDao_Impl(
  __db: RoomDatabase,
) : LoginEventDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the SQL text and binding logic are not
   * rebuilt for each row.
   */
  private val __insertAdapterOfLoginEventEntity: EntityInsertAdapter<LoginEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLoginEventEntity = object : EntityInsertAdapter<LoginEventEntity>() {
      // The column list fixes the placeholder positions that bind uses, 1 for eventId through 9
      // for appVersionName. OR ABORT makes a repeated eventId fail with a constraint error instead
      // of replacing the stored row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `login_events` (`eventId`,`role`,`userId`,`participantId`,`deviceId`,`success`,`failureReason`,`timestampEpochMillis`,`appVersionName`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LoginEventEntity) {
        statement.bindText(1, entity.eventId)
        statement.bindText(2, entity.role)
        // Nullable fields bind an explicit SQL NULL, because bindText needs a non-null string.
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserId)
        }
        val _tmpParticipantId: String? = entity.participantId
        if (_tmpParticipantId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpParticipantId)
        }
        statement.bindText(5, entity.deviceId)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. countSuccessful
        // filters on exactly 1.
        val _tmp: Int = if (entity.success) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpFailureReason: String? = entity.failureReason
        if (_tmpFailureReason == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFailureReason)
        }
        statement.bindLong(8, entity.timestampEpochMillis)
        statement.bindText(9, entity.appVersionName)
      }
    }
  }

  /**
   * Passes read-only false and transaction true, so the insert gets a writable connection inside a
   * transaction. A constraint error from a duplicate eventId reaches the caller as an exception.
   */
  public override suspend fun insert(entity: LoginEventEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfLoginEventEntity.insert(_connection, entity)
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM login_events"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, holding 0 for an empty table, so the else branch is only
        // a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a Long, which is narrowed to Int to match the declared
          // return type.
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

  public override suspend fun allOrdered(): List<LoginEventEntity> {
    val _sql: String = "SELECT * FROM login_events ORDER BY timestampEpochMillis ASC"
    // Returns an empty list when the table has no rows. Rows with equal timestamps come back in no
    // guaranteed order.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, so the order of columns in
        // SELECT * does not matter. A missing column throws.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _columnIndexOfFailureReason: Int = getColumnIndexOrThrow(_stmt, "failureReason")
        val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "timestampEpochMillis")
        val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
        val _result: MutableList<LoginEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LoginEventEntity
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          // Nullable columns are checked with isNull before getText, so a stored NULL becomes a
          // Kotlin null.
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpParticipantId: String?
          if (_stmt.isNull(_columnIndexOfParticipantId)) {
            _tmpParticipantId = null
          } else {
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpSuccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
          // Any nonzero value reads as true, for example 1 gives true and 0 gives false.
          _tmpSuccess = _tmp != 0
          val _tmpFailureReason: String?
          if (_stmt.isNull(_columnIndexOfFailureReason)) {
            _tmpFailureReason = null
          } else {
            _tmpFailureReason = _stmt.getText(_columnIndexOfFailureReason)
          }
          val _tmpTimestampEpochMillis: Long
          _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
          val _tmpAppVersionName: String
          _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
          _item =
              LoginEventEntity(_tmpEventId,_tmpRole,_tmpUserId,_tmpParticipantId,_tmpDeviceId,_tmpSuccess,_tmpFailureReason,_tmpTimestampEpochMillis,_tmpAppVersionName)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or the entity constructor
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun countSuccessful(): Int {
    // Counts only rows whose success column holds 1, which is what bind writes for true.
    val _sql: String = "SELECT COUNT(*) FROM login_events WHERE success = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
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

  public companion object {
    /**
     * Returns an empty list because every field maps directly to a SQLite type (text, integer or
     * boolean as integer), so no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
