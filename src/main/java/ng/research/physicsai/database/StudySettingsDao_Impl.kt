/*
 * Implements StudySettingsDao on a RoomDatabase with SQLite statements. upsert hands the entity to
 * an adapter built once in init, which pairs an INSERT with an UPDATE keyed on id. get and count
 * each prepare their own SELECT, read at most one row and close the statement. Each call runs
 * through performSuspending: upsert asks for a write transaction, and the reads ask for read-only
 * access.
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
public class StudySettingsDao_Impl(
  __db: RoomDatabase,
) : StudySettingsDao {
  /**
   * Database that every statement runs against, set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call.
   */
  private val __upsertAdapterOfStudySettingsEntity: EntityUpsertAdapter<StudySettingsEntity>
  init {
    this.__db = __db
    // The INSERT adapter is tried first. On a unique-key conflict the UPDATE adapter runs instead,
    // so a repeated id overwrites the existing row rather than failing.
    this.__upsertAdapterOfStudySettingsEntity = EntityUpsertAdapter<StudySettingsEntity>(object :
        EntityInsertAdapter<StudySettingsEntity>() {
      // Placeholders 1 to 8 follow this column order, and bind must fill them in the same order or
      // values land in the wrong columns.
      protected override fun createQuery(): String =
          "INSERT INTO `study_settings` (`id`,`codingModeEnabled`,`codingAssistanceLevel`,`assessmentIntegrityModeActive`,`protocolLocked`,`protocolLockedAtEpochMillis`,`protocolLockedByDeviceId`,`updatedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StudySettingsEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Booleans are stored as integers, 1 for true and 0 for false.
        val _tmp: Int = if (entity.codingModeEnabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.codingAssistanceLevel)
        val _tmp_1: Int = if (entity.assessmentIntegrityModeActive) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.protocolLocked) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmpProtocolLockedAtEpochMillis: Long? = entity.protocolLockedAtEpochMillis
        // A nullable column gets bindNull when its property is null, and the typed bind otherwise.
        if (_tmpProtocolLockedAtEpochMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpProtocolLockedAtEpochMillis)
        }
        val _tmpProtocolLockedByDeviceId: String? = entity.protocolLockedByDeviceId
        if (_tmpProtocolLockedByDeviceId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpProtocolLockedByDeviceId)
        }
        statement.bindLong(8, entity.updatedAtEpochMillis)
      }
    }, object : EntityDeleteOrUpdateAdapter<StudySettingsEntity>() {
      // There are nine placeholders: the first eight set every column, and the ninth selects the
      // row by id.
      protected override fun createQuery(): String =
          "UPDATE `study_settings` SET `id` = ?,`codingModeEnabled` = ?,`codingAssistanceLevel` = ?,`assessmentIntegrityModeActive` = ?,`protocolLocked` = ?,`protocolLockedAtEpochMillis` = ?,`protocolLockedByDeviceId` = ?,`updatedAtEpochMillis` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StudySettingsEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.codingModeEnabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.codingAssistanceLevel)
        val _tmp_1: Int = if (entity.assessmentIntegrityModeActive) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.protocolLocked) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmpProtocolLockedAtEpochMillis: Long? = entity.protocolLockedAtEpochMillis
        if (_tmpProtocolLockedAtEpochMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpProtocolLockedAtEpochMillis)
        }
        val _tmpProtocolLockedByDeviceId: String? = entity.protocolLockedByDeviceId
        if (_tmpProtocolLockedByDeviceId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpProtocolLockedByDeviceId)
        }
        statement.bindLong(8, entity.updatedAtEpochMillis)
        // The id is bound again for the WHERE clause. It equals the value in parameter 1, so the
        // key itself never changes.
        statement.bindLong(9, entity.id.toLong())
      }
    })
  }

  /**
   * The arguments false, true request a writable connection inside a transaction, so the insert
   * attempt and any fallback update commit together.
   */
  public override suspend fun upsert(entity: StudySettingsEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfStudySettingsEntity.upsert(_connection, entity)
  }

  /**
   * Returns null when no row has id 1, even if other rows exist.
   */
  public override suspend fun `get`(): StudySettingsEntity? {
    val _sql: String = "SELECT * FROM study_settings WHERE id = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodingModeEnabled: Int = getColumnIndexOrThrow(_stmt, "codingModeEnabled")
        val _columnIndexOfCodingAssistanceLevel: Int = getColumnIndexOrThrow(_stmt,
            "codingAssistanceLevel")
        val _columnIndexOfAssessmentIntegrityModeActive: Int = getColumnIndexOrThrow(_stmt,
            "assessmentIntegrityModeActive")
        val _columnIndexOfProtocolLocked: Int = getColumnIndexOrThrow(_stmt, "protocolLocked")
        val _columnIndexOfProtocolLockedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "protocolLockedAtEpochMillis")
        val _columnIndexOfProtocolLockedByDeviceId: Int = getColumnIndexOrThrow(_stmt,
            "protocolLockedByDeviceId")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _result: StudySettingsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCodingModeEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCodingModeEnabled).toInt()
          // Any non-zero stored value reads as true: 1 and 2 both give true, and only 0 gives
          // false.
          _tmpCodingModeEnabled = _tmp != 0
          val _tmpCodingAssistanceLevel: String
          _tmpCodingAssistanceLevel = _stmt.getText(_columnIndexOfCodingAssistanceLevel)
          val _tmpAssessmentIntegrityModeActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAssessmentIntegrityModeActive).toInt()
          _tmpAssessmentIntegrityModeActive = _tmp_1 != 0
          val _tmpProtocolLocked: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfProtocolLocked).toInt()
          _tmpProtocolLocked = _tmp_2 != 0
          val _tmpProtocolLockedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfProtocolLockedAtEpochMillis)) {
            _tmpProtocolLockedAtEpochMillis = null
          } else {
            _tmpProtocolLockedAtEpochMillis = _stmt.getLong(_columnIndexOfProtocolLockedAtEpochMillis)
          }
          val _tmpProtocolLockedByDeviceId: String?
          if (_stmt.isNull(_columnIndexOfProtocolLockedByDeviceId)) {
            _tmpProtocolLockedByDeviceId = null
          } else {
            _tmpProtocolLockedByDeviceId = _stmt.getText(_columnIndexOfProtocolLockedByDeviceId)
          }
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          // The arguments are positional and must match the constructor order of
          // StudySettingsEntity.
          _result =
              StudySettingsEntity(_tmpId,_tmpCodingModeEnabled,_tmpCodingAssistanceLevel,_tmpAssessmentIntegrityModeActive,_tmpProtocolLocked,_tmpProtocolLockedAtEpochMillis,_tmpProtocolLockedByDeviceId,_tmpUpdatedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM study_settings"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // COUNT(*) yields one row even on an empty table, so this 0 is only a fallback.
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
     * Empty because every column maps directly to a Boolean, Int, Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
