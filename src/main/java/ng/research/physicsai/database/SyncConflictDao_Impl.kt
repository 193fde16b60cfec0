/*
 * Implements SyncConflictDao on a RoomDatabase. The constructor builds one insert adapter, which
 * every insert call reuses, and its INSERT OR REPLACE statement writes all nine columns of
 * sync_conflicts; openCount counts the rows whose resolutionState is exactly OPEN.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SyncConflictDao_Impl(
  __db: RoomDatabase,
) : SyncConflictDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncConflictEntity: EntityInsertAdapter<SyncConflictEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncConflictEntity = object : EntityInsertAdapter<SyncConflictEntity>() {
      // No table points at sync_conflicts, so REPLACE removes nothing but the old row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_conflicts` (`conflictId`,`recordId`,`entityTable`,`localPayloadJson`,`remotePayloadJson`,`sourceDeviceId`,`detectedAtEpochMillis`,`resolutionState`,`reason`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 9 follow the column list in createQuery, so adding or reordering a
      // column means changing both together.
      protected override fun bind(statement: SQLiteStatement, entity: SyncConflictEntity) {
        statement.bindText(1, entity.conflictId)
        statement.bindText(2, entity.recordId)
        statement.bindText(3, entity.entityTable)
        statement.bindText(4, entity.localPayloadJson)
        statement.bindText(5, entity.remotePayloadJson)
        statement.bindText(6, entity.sourceDeviceId)
        statement.bindLong(7, entity.detectedAtEpochMillis)
        statement.bindText(8, entity.resolutionState)
        statement.bindText(9, entity.reason)
      }
    }
  }

  /**
   * The flags run this on a writable connection inside a transaction; with REPLACE, an existing
   * conflictId is overwritten instead of raising an error.
   */
  public override suspend fun insert(entity: SyncConflictEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSyncConflictEntity.insert(_connection, entity)
  }

  public override suspend fun openCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sync_conflicts WHERE resolutionState = 'OPEN'"
    // Read-only and outside a transaction, since it only counts.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // COUNT(*) yields one row, so this zero is a fallback for a step that returns no row.
          _result = 0
        }
        _result
      } finally {
        // Closed in finally so the prepared statement is released even when step or getLong
        // throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
