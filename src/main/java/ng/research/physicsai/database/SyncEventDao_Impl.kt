/*
 * Implements SyncEventDao. The constructor builds one INSERT OR ABORT adapter for sync_events, and
 * insert runs it on a writable connection inside a transaction. A row whose eventId already exists
 * makes the call throw rather than replace it.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SyncEventDao_Impl(
  __db: RoomDatabase,
) : SyncEventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncEventEntity: EntityInsertAdapter<SyncEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncEventEntity = object : EntityInsertAdapter<SyncEventEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `sync_events` (`eventId`,`recordId`,`sourceDeviceId`,`operation`,`detail`,`timestampEpochMillis`,`appVersionName`,`schemaVersion`) VALUES (?,?,?,?,?,?,?,?)"

      // Positions 1 to 8 match the column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: SyncEventEntity) {
        statement.bindText(1, entity.eventId)
        statement.bindText(2, entity.recordId)
        statement.bindText(3, entity.sourceDeviceId)
        statement.bindText(4, entity.operation)
        // detail is the only nullable field here, so it alone needs a bindNull branch.
        val _tmpDetail: String? = entity.detail
        if (_tmpDetail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDetail)
        }
        statement.bindLong(6, entity.timestampEpochMillis)
        statement.bindText(7, entity.appVersionName)
        // The Int schema version is widened to Long for bindLong.
        statement.bindLong(8, entity.schemaVersion.toLong())
      }
    }
  }

  public override suspend fun insert(entity: SyncEventEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSyncEventEntity.insert(_connection, entity)
  }

  public companion object {
    /**
     * Empty because every field is a String, Long or Int, and these bind without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
