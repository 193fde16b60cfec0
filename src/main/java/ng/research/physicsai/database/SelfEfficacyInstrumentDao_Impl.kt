/*
 * Implements SelfEfficacyInstrumentDao on Room's SQLite statement API for the
 * self_efficacy_instruments table. The constructor builds one insert adapter and one update
 * adapter. insert and update hand an entity to those adapters inside a writable transaction.
 * count, listAll, listPublished and get each run on a read-only connection outside a transaction.
 * Each of these prepares its statement, maps every row's eight columns into a
 * SelfEfficacyInstrumentEntity, and closes the statement in finally. Calls share only the database
 * and the two adapters, so they need no set order.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "REDUNDANT_ELSE_IN_WHEN", "REDUNDANT_NULLABLE")
public class SelfEfficacyInstrumentDao_Impl(
  __db: RoomDatabase,
) : SelfEfficacyInstrumentDao {
  /**
   * Database passed to every performSuspending call, which supplies the connection each method
   * runs on.
   */
  private val __db: RoomDatabase

  /**
   * Writes with INSERT OR REPLACE, so inserting an entity whose instrumentId already has a row
   * replaces that row instead of failing on the primary key.
   */
  private val __insertAdapterOfSelfEfficacyInstrumentEntity:
      EntityInsertAdapter<SelfEfficacyInstrumentEntity>

  /**
   * Writes with UPDATE OR ABORT keyed on instrumentId. An entity whose id matches no row changes
   * nothing, and a constraint violation aborts the statement.
   */
  private val __updateAdapterOfSelfEfficacyInstrumentEntity:
      EntityDeleteOrUpdateAdapter<SelfEfficacyInstrumentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSelfEfficacyInstrumentEntity = object :
        EntityInsertAdapter<SelfEfficacyInstrumentEntity>() {
      // The column list fixes the meaning of placeholders 1 to 8, which bind below must follow in
      // the same order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `self_efficacy_instruments` (`instrumentId`,`title`,`instrumentVersion`,`workflowState`,`administrationPoint`,`scoringRule`,`updatedAtEpochMillis`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds values by position, so adding or reordering a column means changing this list and
      // the SQL together; otherwise values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SelfEfficacyInstrumentEntity) {
        statement.bindText(1, entity.instrumentId)
        statement.bindText(2, entity.title)
        // instrumentVersion is an Int widened to Long for bindLong. The readers narrow it back
        // with toInt().
        statement.bindLong(3, entity.instrumentVersion.toLong())
        statement.bindText(4, entity.workflowState)
        statement.bindText(5, entity.administrationPoint)
        statement.bindText(6, entity.scoringRule)
        statement.bindLong(7, entity.updatedAtEpochMillis)
        // Copying to a local lets the nullable value be smart-cast. A null is stored as SQL NULL,
        // which the readers turn back into null.
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPublishedAtEpochMillis)
        }
      }
    }
    this.__updateAdapterOfSelfEfficacyInstrumentEntity = object :
        EntityDeleteOrUpdateAdapter<SelfEfficacyInstrumentEntity>() {
      // All eight columns are set, including instrumentId itself, and the row is found through the
      // ninth placeholder.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `self_efficacy_instruments` SET `instrumentId` = ?,`title` = ?,`instrumentVersion` = ?,`workflowState` = ?,`administrationPoint` = ?,`scoringRule` = ?,`updatedAtEpochMillis` = ?,`publishedAtEpochMillis` = ? WHERE `instrumentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SelfEfficacyInstrumentEntity) {
        statement.bindText(1, entity.instrumentId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.instrumentVersion.toLong())
        statement.bindText(4, entity.workflowState)
        statement.bindText(5, entity.administrationPoint)
        statement.bindText(6, entity.scoringRule)
        statement.bindLong(7, entity.updatedAtEpochMillis)
        val _tmpPublishedAtEpochMillis: Long? = entity.publishedAtEpochMillis
        if (_tmpPublishedAtEpochMillis == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPublishedAtEpochMillis)
        }
        // Parameter 9 is the WHERE key. It is the same instrumentId bound at position 1, so update
        // rewrites the key with its own value and cannot move a row to a new id.
        statement.bindText(9, entity.instrumentId)
      }
    }
  }

  /**
   * Runs as a writable transaction (isReadOnly false, inTransaction true). The replace-on-conflict
   * behaviour comes from the adapter's SQL.
   */
  public override suspend fun insert(entity: SelfEfficacyInstrumentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSelfEfficacyInstrumentEntity.insert(_connection, entity)
  }

  /**
   * The Long from COUNT(*) is narrowed with toInt(). The else branch returns 0 if step reports no
   * row.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM self_efficacy_instruments"
    // Read-only, no transaction; the same flags are used by every read in this class.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) {
          val _result: Int
          _result = _stmt.getLong(0).toInt()
          _result
        } else  {
          0
        }
      } finally {
        // Closing in finally releases the statement even when step or a getter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Sorts by administrationPoint as text. The query sets no order among rows that share the same
   * administrationPoint, and an empty table gives an empty list.
   */
  public override suspend fun listAll(): List<SelfEfficacyInstrumentEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_instruments ORDER BY administrationPoint"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before the row loop, instead of per row.
        // getColumnIndexOrThrow throws if the SELECT * result lacks a column, which surfaces a
        // table/entity mismatch before any row is read.
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt,
            "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt,
            "administrationPoint")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<SelfEfficacyInstrumentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SelfEfficacyInstrumentEntity
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          // Stored as a 64-bit integer and narrowed back to the entity's Int, mirroring the
          // widening in bind.
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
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
          // Arguments are positional and must follow the entity constructor's parameter order: id,
          // title, version, state, point, rule, updated, published.
          _item = SelfEfficacyInstrumentEntity(_tmpInstrumentId,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAdministrationPoint,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only rows whose workflowState is exactly 'PUBLISH' or 'LOCK'. For example, a row with
   * 'DRAFT' or with 'publish' in lower case is left out under SQLite's default case-sensitive
   * comparison. The result is sorted like listAll.
   */
  public override suspend fun listPublished(): List<SelfEfficacyInstrumentEntity> {
    // trimMargin drops everything up to each '|' margin. The leftover blank lines and spaces are
    // only whitespace to SQLite.
    val _sql: String = """
        |
        |        SELECT * FROM self_efficacy_instruments
        |        WHERE workflowState IN ('PUBLISH', 'LOCK')
        |        ORDER BY administrationPoint
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt,
            "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt,
            "administrationPoint")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: MutableList<SelfEfficacyInstrumentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SelfEfficacyInstrumentEntity
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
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
          _item = SelfEfficacyInstrumentEntity(_tmpInstrumentId,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAdministrationPoint,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * instrumentId is the primary key, so at most one row can match. LIMIT 1 stops after it, and a
   * missing id returns null.
   */
  public override suspend fun get(instrumentId: String): SelfEfficacyInstrumentEntity? {
    val _sql: String = "SELECT * FROM self_efficacy_instruments WHERE instrumentId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders count from 1; the single '?' takes instrumentId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstrumentVersion: Int = getColumnIndexOrThrow(_stmt,
            "instrumentVersion")
        val _columnIndexOfWorkflowState: Int = getColumnIndexOrThrow(_stmt, "workflowState")
        val _columnIndexOfAdministrationPoint: Int = getColumnIndexOrThrow(_stmt,
            "administrationPoint")
        val _columnIndexOfScoringRule: Int = getColumnIndexOrThrow(_stmt, "scoringRule")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _columnIndexOfPublishedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "publishedAtEpochMillis")
        val _result: SelfEfficacyInstrumentEntity?
        if (_stmt.step()) {
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpInstrumentVersion: Int
          _tmpInstrumentVersion = _stmt.getLong(_columnIndexOfInstrumentVersion).toInt()
          val _tmpWorkflowState: String
          _tmpWorkflowState = _stmt.getText(_columnIndexOfWorkflowState)
          val _tmpAdministrationPoint: String
          _tmpAdministrationPoint = _stmt.getText(_columnIndexOfAdministrationPoint)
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
          _result = SelfEfficacyInstrumentEntity(_tmpInstrumentId,_tmpTitle,_tmpInstrumentVersion,_tmpWorkflowState,_tmpAdministrationPoint,_tmpScoringRule,_tmpUpdatedAtEpochMillis,_tmpPublishedAtEpochMillis)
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
   * handle runs the UPDATE for this entity. The number of rows it changed is not returned, so a
   * call for an id with no row finishes silently with no effect.
   */
  public override suspend fun update(entity: SelfEfficacyInstrumentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSelfEfficacyInstrumentEntity.handle(_connection, entity)
  }

  public companion object {
    /**
     * Empty because the entity holds only String, Int and Long (nullable Long) columns, which need
     * no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
