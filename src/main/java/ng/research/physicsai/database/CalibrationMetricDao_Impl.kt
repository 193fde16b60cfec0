/*
 * Stores and reads calibration_metrics rows through Room's SQLite driver API. Two statement
 * adapters are built once in init, and each binds every entity field to positional parameters: one
 * for insert-or-replace, one for an update keyed by metricId. Each DAO method hands a block to
 * performSuspending, which supplies a connection; writes run in a transaction, while reads run
 * read-only without one. Each read method prepares a statement, looks up column positions by name
 * and maps each stepped row into a CalibrationMetricEntity. It closes the statement in finally,
 * whether mapping succeeds or throws.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class CalibrationMetricDao_Impl(
  __db: RoomDatabase,
) : CalibrationMetricDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert; its SQL names seven columns in the same order in which bind
   * fills positions 1 to 7.
   */
  private val __insertAdapterOfCalibrationMetricEntity: EntityInsertAdapter<CalibrationMetricEntity>

  /**
   * Used by update; it binds the seven column values and then metricId again as the WHERE key at
   * position 8.
   */
  private val __updateAdapterOfCalibrationMetricEntity:
      EntityDeleteOrUpdateAdapter<CalibrationMetricEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCalibrationMetricEntity = object :
        EntityInsertAdapter<CalibrationMetricEntity>() {
      // REPLACE means a row with the same metricId is deleted and the new one written, so insert
      // also works as an overwrite.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `calibration_metrics` (`metricId`,`label`,`metricVersion`,`workflowState`,`metricCode`,`updatedAtEpochMillis`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CalibrationMetricEntity) {
        statement.bindText(1, entity.metricId)
        statement.bindText(2, entity.label)
        statement.bindLong(3, entity.metricVersion.toLong())
        statement.bindText(4, entity.workflowState)
        statement.bindText(5, entity.metricCode)
        statement.bindLong(6, entity.updatedAtEpochMillis)
        // A null publish time becomes SQL NULL, so an unpublished metric is stored as NULL rather
        // than as 0.
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpPublishedAtEpochMillis)
        }
      }
    }
    this.__updateAdapterOfCalibrationMetricEntity = object :
        EntityDeleteOrUpdateAdapter<CalibrationMetricEntity>() {
      // ABORT makes a constraint failure undo this statement and raise an error; a metricId with
      // no matching row changes nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `calibration_metrics` SET `metricId` = ?,`label` = ?,`metricVersion` = ?,`workflowState` = ?,`metricCode` = ?,`updatedAtEpochMillis` = ?,`publishedAtEpochMillis` = ? WHERE `metricId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CalibrationMetricEntity) {
        statement.bindText(1, entity.metricId)
        statement.bindText(2, entity.label)
        statement.bindLong(3, entity.metricVersion.toLong())
        statement.bindText(4, entity.workflowState)
        statement.bindText(5, entity.metricCode)
        statement.bindLong(6, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpPublishedAtEpochMillis)
        }
        // Position 8 fills the WHERE clause, so the row is found by metricId; since position 1
        // writes that same value, update never changes a row's key.
        statement.bindText(8, entity.metricId)
      }
    }
  }

  /**
   * Runs as a writable transaction; the entity overwrites any existing row with the same metricId.
   */
  public override suspend fun insert(entity: CalibrationMetricEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCalibrationMetricEntity.insert(_connection, entity)
  }

  /**
   * Writes all columns of the row whose metricId equals entity.metricId; the affected-row count
   * from handle is not returned to the caller.
   */
  public override suspend fun update(entity: CalibrationMetricEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCalibrationMetricEntity.handle(_connection, entity)
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM calibration_metrics"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // An empty table still yields one row holding 0; the value is narrowed from Long to Int.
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

  public override suspend fun listAll(): List<CalibrationMetricEntity> {
    // metricId is compared as text, so 'm10' sorts before 'm2'.
    val _sql: String = "SELECT * FROM calibration_metrics ORDER BY metricId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name because SELECT * follows the table's column order; a
        // missing column throws before any row is read.
        val _columnIndexOfMetricId: Int = getColumnIndexOrThrow(_stmt, "metricId")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfMetricVersion: Int = getColumnIndexOrThrow(_stmt, "metricVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfMetricCode: Int = getColumnIndexOrThrow(_stmt, "metricCode")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<CalibrationMetricEntity> = mutableListOf()
        // Each row yields one entity; an empty table yields an empty list, never null.
        while (_stmt.step()) {
          val _item: CalibrationMetricEntity
          val _tmpMetricId: String
          _tmpMetricId = _stmt.getText(_columnIndexOfMetricId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpMetricVersion: Int
          // metricVersion is stored as a 64-bit integer and narrowed back to Int here.
          _tmpMetricVersion = _stmt.getLong(_columnIndexOfMetricVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpMetricCode: String
          _tmpMetricCode = _stmt.getText(_columnIndexOfMetricCode)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          // isNull is checked first because getLong on a NULL column gives 0, which would turn an
          // unpublished metric into one published at epoch 0.
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _item =
              CalibrationMetricEntity(_tmpMetricId,_tmpLabel,_tmpMetricVersion,_tmpWorkflowState,_tmpMetricCode,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Among rows in PUBLISH or LOCK state, picks the one with the smallest metricId;
   * publishedAtEpochMillis plays no part in the choice. With 'm1' in LOCK and 'm2' in PUBLISH,
   * 'm1' is returned; with no row in either state, the result is null.
   */
  public override suspend fun currentPublished(): CalibrationMetricEntity? {
    // trimMargin strips everything up to each '|' margin, leaving plain SQL; the surrounding blank
    // lines do not change the query.
    val _sql: String = """
        |
        |        SELECT * FROM calibration_metrics
        |        WHERE workflowState IN ('PUBLISH', 'LOCK')
        |        ORDER BY metricId
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMetricId: Int = getColumnIndexOrThrow(_stmt, "metricId")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfMetricVersion: Int = getColumnIndexOrThrow(_stmt, "metricVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfMetricCode: Int = getColumnIndexOrThrow(_stmt, "metricCode")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: CalibrationMetricEntity?
        if (_stmt.step()) {
          val _tmpMetricId: String
          _tmpMetricId = _stmt.getText(_columnIndexOfMetricId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpMetricVersion: Int
          _tmpMetricVersion = _stmt.getLong(_columnIndexOfMetricVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpMetricCode: String
          _tmpMetricCode = _stmt.getText(_columnIndexOfMetricCode)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _result =
              CalibrationMetricEntity(_tmpMetricId,_tmpLabel,_tmpMetricVersion,_tmpWorkflowState,_tmpMetricCode,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun `get`(metricId: String): CalibrationMetricEntity? {
    val _sql: String = "SELECT * FROM calibration_metrics WHERE metricId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // metricId binds to the single placeholder; positions start at 1, not 0.
        _stmt.bindText(_argIndex, metricId)
        val _columnIndexOfMetricId: Int = getColumnIndexOrThrow(_stmt, "metricId")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfMetricVersion: Int = getColumnIndexOrThrow(_stmt, "metricVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfMetricCode: Int = getColumnIndexOrThrow(_stmt, "metricCode")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: CalibrationMetricEntity?
        if (_stmt.step()) {
          val _tmpMetricId: String
          _tmpMetricId = _stmt.getText(_columnIndexOfMetricId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpMetricVersion: Int
          _tmpMetricVersion = _stmt.getLong(_columnIndexOfMetricVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpMetricCode: String
          _tmpMetricCode = _stmt.getText(_columnIndexOfMetricCode)
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          val _tmpPublishedAtEpochMillis: Long?
          if (_stmt.isNull(_columnIndexOfPublishedAtEpochMillis)) {
            _tmpPublishedAtEpochMillis = null
          } else {
            _tmpPublishedAtEpochMillis = _stmt.getLong(_columnIndexOfPublishedAtEpochMillis)
          }
          _result =
              CalibrationMetricEntity(_tmpMetricId,_tmpLabel,_tmpMetricVersion,_tmpWorkflowState,_tmpMetricCode,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every entity field is a String, Int, Long or nullable Long, which SQLite stores directly, so
     * no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
