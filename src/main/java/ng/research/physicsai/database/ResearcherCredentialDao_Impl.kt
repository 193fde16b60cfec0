/*
 * Persists and loads the researcher credential row through Room. upsert reuses one insert adapter
 * built in the constructor, and its INSERT OR REPLACE statement overwrites any row with the same
 * id, so repeated saves leave one row per id. get binds the requested id and reads at most one row
 * on a read-only connection. It returns null when no row matches and closes its statement in a
 * finally block on every path.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ResearcherCredentialDao_Impl(
  __db: RoomDatabase,
) : ResearcherCredentialDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfResearcherCredentialEntity: EntityInsertAdapter<ResearcherCredentialEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfResearcherCredentialEntity = object : EntityInsertAdapter<ResearcherCredentialEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `researcher_credentials` (`id`,`accessCodeHashBase64`,`saltBase64`,`label`,`active`,`updatedAtEpochMillis`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ResearcherCredentialEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.accessCodeHashBase64)
        statement.bindText(3, entity.saltBase64)
        statement.bindText(4, entity.label)
        // The Boolean is stored as an integer, 1 for true and 0 for false, and get turns it back
        // by testing for non-zero.
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.updatedAtEpochMillis)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction; any existing row with the same id is
   * deleted and the new one is inserted.
   */
  public override suspend fun upsert(entity: ResearcherCredentialEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfResearcherCredentialEntity.insert(_connection, entity)
  }

  public override suspend fun `get`(id: Int): ResearcherCredentialEntity? {
    val _sql: String = "SELECT * FROM researcher_credentials WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are found by name since SELECT * gives no fixed order; a missing column throws
        // before the row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccessCodeHashBase64: Int = getColumnIndexOrThrow(_stmt, "accessCodeHashBase64")
        val _columnIndexOfSaltBase64: Int = getColumnIndexOrThrow(_stmt, "saltBase64")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtEpochMillis")
        val _result: ResearcherCredentialEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAccessCodeHashBase64: String
          _tmpAccessCodeHashBase64 = _stmt.getText(_columnIndexOfAccessCodeHashBase64)
          val _tmpSaltBase64: String
          _tmpSaltBase64 = _stmt.getText(_columnIndexOfSaltBase64)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          // Any non-zero value counts as active, so a stored 2 reads back as true, not only a
          // stored 1.
          _tmpActive = _tmp != 0
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          _result = ResearcherCredentialEntity(_tmpId,_tmpAccessCodeHashBase64,_tmpSaltBase64,_tmpLabel,_tmpActive,_tmpUpdatedAtEpochMillis)
        } else {
          // When no row has the id, for example before the first upsert, the result is null rather
          // than an exception.
          _result = null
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
