/*
 * Implements ParticipantDao against the participants table. An insert adapter, built once at
 * construction, binds the three columns by fixed position and runs inside a write transaction.
 * getById binds the id, reads at most one row by column name, and closes the statement afterwards.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParticipantDao_Impl(
  __db: RoomDatabase,
) : ParticipantDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfParticipantEntity: EntityInsertAdapter<ParticipantEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfParticipantEntity = object : EntityInsertAdapter<ParticipantEntity>() {
      // OR ABORT makes a repeated participantId fail with a constraint error, which reaches the
      // caller of insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `participants` (`participantId`,`createdAtEpochMillis`,`status`) VALUES (?,?,?)"

      // Positions follow the column list: 1 is participantId, 2 is createdAtEpochMillis and 3 is
      // status. All three are non-null, so no NULL binding is needed.
      protected override fun bind(statement: SQLiteStatement, entity: ParticipantEntity) {
        statement.bindText(1, entity.participantId)
        statement.bindLong(2, entity.createdAtEpochMillis)
        statement.bindText(3, entity.status)
      }
    }
  }

  /**
   * Read-only false and transaction true give the insert a writable connection inside a
   * transaction.
   */
  public override suspend fun insert(entity: ParticipantEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfParticipantEntity.insert(_connection, entity)
  }

  public override suspend fun getById(id: String): ParticipantEntity? {
    val _sql: String = "SELECT * FROM participants WHERE participantId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQL placeholders count from 1, so the single id argument fills position 1.
        _stmt.bindText(_argIndex, id)
        // Columns are resolved by name, and a missing column throws.
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: ParticipantEntity?
        if (_stmt.step()) {
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _result =
              ParticipantEntity(_tmpParticipantId,_tmpCreatedAtEpochMillis,_tmpStatus)
        } else {
          // No matching row gives null rather than an exception. LIMIT 1 means at most one row is
          // ever read.
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
