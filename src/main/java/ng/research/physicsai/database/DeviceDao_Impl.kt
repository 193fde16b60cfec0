/*
 * Stores and reads devices rows keyed by the text deviceId, and counts them. upsert sends the
 * entity through an EntityUpsertAdapter inside a write transaction. get and count each prepare a
 * read-only statement, step at most once and close it in a finally block. All three run through
 * performSuspending on the RoomDatabase in __db.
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

@Suppress("UNCHECKED_CAST")
public class DeviceDao_Impl(
  __db: RoomDatabase,
) : DeviceDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfDeviceEntity: EntityUpsertAdapter<DeviceEntity>
  init {
    this.__db = __db
    // The upsert tries the INSERT first and runs the UPDATE only when the deviceId already exists.
    // The row is never deleted, so the RESTRICT keys of device_history do not fire.
    this.__upsertAdapterOfDeviceEntity = EntityUpsertAdapter<DeviceEntity>(object :
        EntityInsertAdapter<DeviceEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `devices` (`deviceId`,`firstSeenEpochMillis`,`lastSeenEpochMillis`,`appVersionName`) VALUES (?,?,?,?)"

      // The four parameters follow the INSERT column list: deviceId as text, the two
      // epoch-millisecond times as Long, then appVersionName.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.deviceId)
        statement.bindLong(2, entity.firstSeenEpochMillis)
        statement.bindLong(3, entity.lastSeenEpochMillis)
        statement.bindText(4, entity.appVersionName)
      }
    }, object : EntityDeleteOrUpdateAdapter<DeviceEntity>() {
      // Rewrites all four columns, firstSeenEpochMillis included, so the entity passed in must
      // already carry the first-seen time the row should keep.
      protected override fun createQuery(): String =
          "UPDATE `devices` SET `deviceId` = ?,`firstSeenEpochMillis` = ?,`lastSeenEpochMillis` = ?,`appVersionName` = ? WHERE `deviceId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.deviceId)
        statement.bindLong(2, entity.firstSeenEpochMillis)
        statement.bindLong(3, entity.lastSeenEpochMillis)
        statement.bindText(4, entity.appVersionName)
        // The fifth parameter is the WHERE key, bound to the same deviceId as the first. The
        // primary key therefore never changes, and device_history links stay attached.
        statement.bindText(5, entity.deviceId)
      }
    })
  }

  /**
   * Uses a write connection in a transaction, so the insert attempt and its update fallback commit
   * or roll back as one.
   */
  public override suspend fun upsert(entity: DeviceEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfDeviceEntity.upsert(_connection, entity)
  }

  public override suspend fun `get`(deviceId: String): DeviceEntity? {
    val _sql: String = "SELECT * FROM devices WHERE deviceId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        // Looked up by name because the query is SELECT *. Throws if the table lacks the column.
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfFirstSeenEpochMillis: Int = getColumnIndexOrThrow(_stmt, "firstSeenEpochMillis")
        val _columnIndexOfLastSeenEpochMillis: Int = getColumnIndexOrThrow(_stmt, "lastSeenEpochMillis")
        val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
        val _result: DeviceEntity?
        if (_stmt.step()) {
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpFirstSeenEpochMillis: Long
          _tmpFirstSeenEpochMillis = _stmt.getLong(_columnIndexOfFirstSeenEpochMillis)
          val _tmpLastSeenEpochMillis: Long
          _tmpLastSeenEpochMillis = _stmt.getLong(_columnIndexOfLastSeenEpochMillis)
          val _tmpAppVersionName: String
          _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
          _result = DeviceEntity(_tmpDeviceId,_tmpFirstSeenEpochMillis,_tmpLastSeenEpochMillis,_tmpAppVersionName)
        } else {
          // A deviceId with no row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM devices"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) is the only result column, hence index 0. An empty table still yields one row
          // holding 0.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Reached only if the statement produces no row at all.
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
