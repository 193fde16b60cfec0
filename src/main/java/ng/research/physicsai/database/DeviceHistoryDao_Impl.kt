/*
 * Inserts participant-device links and looks one up by the pair of ids. insert runs the OR ABORT
 * statement through performSuspending in a write transaction, so a rejected row throws and nothing
 * is written. findLink binds both ids, reads the first matching row into a DeviceHistoryEntity and
 * closes the statement in finally.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DeviceHistoryDao_Impl(
  __db: RoomDatabase,
) : DeviceHistoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDeviceHistoryEntity: EntityInsertAdapter<DeviceHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDeviceHistoryEntity = object : EntityInsertAdapter<DeviceHistoryEntity>() {
      // OR ABORT rejects a duplicate id; the foreign keys reject a participant or device that has
      // no row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `device_history` (`id`,`participantId`,`deviceId`,`linkedAtEpochMillis`) VALUES (?,?,?,?)"

      // Every parameter is bound as non-null text or Long, matching the four columns in the INSERT
      // list.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceHistoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.deviceId)
        statement.bindLong(4, entity.linkedAtEpochMillis)
      }
    }
  }

  /**
   * There is no upsert here, so inserting a link whose id already exists fails instead of changing
   * the stored link.
   */
  public override suspend fun insert(entity: DeviceHistoryEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDeviceHistoryEntity.insert(_connection, entity)
  }

  public override suspend fun findLink(participantId: String, deviceId: String): DeviceHistoryEntity? {
    val _sql: String = "SELECT * FROM device_history WHERE participantId = ? AND deviceId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, participantId)
        // The second placeholder in the WHERE clause takes the deviceId. Swapping the two binds
        // would search for each id in the wrong column.
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfLinkedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "linkedAtEpochMillis")
        val _result: DeviceHistoryEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpLinkedAtEpochMillis: Long
          _tmpLinkedAtEpochMillis = _stmt.getLong(_columnIndexOfLinkedAtEpochMillis)
          _result = DeviceHistoryEntity(_tmpId,_tmpParticipantId,_tmpDeviceId,_tmpLinkedAtEpochMillis)
        } else {
          // Null when this participant has never been linked to this device. Because of LIMIT 1,
          // only one row is returned even if several share the pair.
          _result = null
        }
        _result
      } finally {
        // Closes the statement whether the lookup returns or throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
