/*
 * Stores and reads intervention exposure events in SQLite through Room, implementing
 * InterventionExposureDao. One insert adapter is built once at construction and binds an entity's
 * nine fields to an INSERT OR ABORT statement. Each query method instead prepares its own SQL,
 * steps through the result and closes the statement in a finally block. Every method runs inside
 * performSuspending on the shared RoomDatabase: the insert on a writable connection in a
 * transaction, the reads on read-only connections. Reads either rebuild full entities ordered by
 * timestamp or reduce the table to a single count or duration sum.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class InterventionExposureDao_Impl(
  __db: RoomDatabase,
) : InterventionExposureDao {
  /**
   * Database handed to the constructor; every method opens its connection through it, so the DAO
   * holds no connection of its own.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; its SQL and its binding order must both match
   * the table's column order.
   */
  private val __insertAdapterOfInterventionExposureEntity:
      EntityInsertAdapter<InterventionExposureEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfInterventionExposureEntity = object :
        EntityInsertAdapter<InterventionExposureEntity>() {
      // OR ABORT means a second row with an existing eventId fails the statement with a constraint
      // error instead of replacing the first; the participantId foreign key can likewise reject a
      // row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intervention_exposure_events` (`eventId`,`participantId`,`deviceId`,`eventType`,`targetId`,`targetVersion`,`durationMillis`,`timestampEpochMillis`,`appVersionName`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, so reordering either
      // side shifts values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: InterventionExposureEntity) {
        statement.bindText(1, entity.eventId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.deviceId)
        statement.bindText(4, entity.eventType)
        // The three nullable fields bind SQL NULL when absent, so a missing targetId is stored as
        // NULL rather than as text.
        val _tmpTargetId: String? = entity.targetId
        if (_tmpTargetId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTargetId)
        }
        val _tmpTargetVersion: Int? = entity.targetVersion
        if (_tmpTargetVersion == null) {
          statement.bindNull(6)
        } else {
          // SQLite integers are 64-bit, so the Int version is widened here and narrowed back to
          // Int in listAll.
          statement.bindLong(6, _tmpTargetVersion.toLong())
        }
        val _tmpDurationMillis: Long? = entity.durationMillis
        if (_tmpDurationMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpDurationMillis)
        }
        statement.bindLong(8, entity.timestampEpochMillis)
        statement.bindText(9, entity.appVersionName)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction; any exception from the adapter
   * propagates out of this suspend call.
   */
  public override suspend fun insert(entity: InterventionExposureEntity): Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfInterventionExposureEntity.insert(_connection, entity)
    }

  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM intervention_exposure_events"
    // Read-only connection without a transaction, the same pattern every query below repeats.
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // COUNT(*) yields exactly one row even on an empty table, so the else branch is only a
          // fallback; the long result is narrowed to Int.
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

  public override suspend fun listAll(): List<InterventionExposureEntity> {
    val _sql: String = "SELECT * FROM intervention_exposure_events ORDER BY timestampEpochMillis ASC"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column positions are resolved by name once before the loop; a missing column throws
          // here rather than on each row.
          val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
          val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
          val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
          val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
          val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
          val _columnIndexOfTargetVersion: Int = getColumnIndexOrThrow(_stmt, "targetVersion")
          val _columnIndexOfDurationMillis: Int = getColumnIndexOrThrow(_stmt, "durationMillis")
          val _columnIndexOfTimestampEpochMillis: Int = getColumnIndexOrThrow(_stmt,
              "timestampEpochMillis")
          val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
          val _result: MutableList<InterventionExposureEntity> = mutableListOf()
          // Each step yields one row in ascending timestamp order; an empty table returns an empty
          // list.
          while (_stmt.step()) {
            val _item: InterventionExposureEntity
            val _tmpEventId: String
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
            val _tmpParticipantId: String
            _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
            val _tmpDeviceId: String
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
            val _tmpEventType: String
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
            val _tmpTargetId: String?
            if (_stmt.isNull(_columnIndexOfTargetId)) {
              _tmpTargetId = null
            } else {
              _tmpTargetId = _stmt.getText(_columnIndexOfTargetId)
            }
            val _tmpTargetVersion: Int?
            if (_stmt.isNull(_columnIndexOfTargetVersion)) {
              _tmpTargetVersion = null
            } else {
              _tmpTargetVersion = _stmt.getLong(_columnIndexOfTargetVersion).toInt()
            }
            val _tmpDurationMillis: Long?
            if (_stmt.isNull(_columnIndexOfDurationMillis)) {
              _tmpDurationMillis = null
            } else {
              _tmpDurationMillis = _stmt.getLong(_columnIndexOfDurationMillis)
            }
            val _tmpTimestampEpochMillis: Long
            _tmpTimestampEpochMillis = _stmt.getLong(_columnIndexOfTimestampEpochMillis)
            val _tmpAppVersionName: String
            _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
            // Arguments are positional and must follow the entity's constructor order.
            _item =
                InterventionExposureEntity(_tmpEventId,_tmpParticipantId,_tmpDeviceId,_tmpEventType,_tmpTargetId,_tmpTargetVersion,_tmpDurationMillis,_tmpTimestampEpochMillis,_tmpAppVersionName)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun countByType(eventType: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM intervention_exposure_events WHERE eventType = ?"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        try {
          // eventType fills the single placeholder, and the eventType index on the entity can
          // serve this lookup.
          _stmt.bindText(_argIndex, eventType)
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

  public override suspend fun approvedTimeOnTaskMillis(): Long {
    // SUM over zero matching rows yields NULL, which COALESCE turns into 0; for durations 1500,
    // null and 2500, the null row is filtered out and the result is 4000.
    val _sql: String =
        "\n        SELECT COALESCE(SUM(durationMillis), 0)\n        FROM intervention_exposure_events\n        WHERE durationMillis IS NOT NULL\n        "
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Long
          if (_stmt.step()) {
            // The sum is returned as a Long without narrowing, unlike the counts.
            _result = _stmt.getLong(0)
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
     * Empty because every column maps straight to String, Int or Long with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
