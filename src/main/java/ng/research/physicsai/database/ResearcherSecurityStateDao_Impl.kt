/*
 * Persists and reads the one lock-out state row in `researcher_security_state` through Room. The
 * `init` block builds an insert adapter whose `INSERT OR REPLACE` statement backs `upsert`, so
 * writing a row whose id already exists replaces that row. `get` prepares its own `SELECT`, maps
 * the first matching row to an entity and returns `null` when none matches. `upsert` runs through
 * `performSuspending` as a write inside a transaction, and `get` runs as a read-only access
 * without one.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class ResearcherSecurityStateDao_Impl(
    __db: RoomDatabase,
) : ResearcherSecurityStateDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfResearcherSecurityStateEntity:
            EntityInsertAdapter<ResearcherSecurityStateEntity>
    init {
        this.__db = __db
        // `bind` fills the three placeholders in the order of the column list in `createQuery`, so
        // the two must change together.
        this.__insertAdapterOfResearcherSecurityStateEntity = object :
                EntityInsertAdapter<ResearcherSecurityStateEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `researcher_security_state` (`id`,`consecutiveFailedLogins`,`lockedUntilEpochMillis`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                entity: ResearcherSecurityStateEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.consecutiveFailedLogins.toLong())
                // The nullable lock time is bound as SQL NULL rather than a number, and `get`
                // reads it back with `isNull`, so a missing value survives the round trip.
                val _tmpLockedUntilEpochMillis: Long? = entity.lockedUntilEpochMillis
                if (_tmpLockedUntilEpochMillis == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpLockedUntilEpochMillis)
                }
            }
        }
    }

    /**
     * A primary-key conflict makes SQLite replace the old row, so calling this twice with id 1
     * leaves one row holding the second entity's values.
     */
    public override suspend fun upsert(entity: ResearcherSecurityStateEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfResearcherSecurityStateEntity.insert(_connection, entity)
    }

    public override suspend fun get(id: Int): ResearcherSecurityStateEntity? {
        val _sql: String =
                "SELECT * FROM researcher_security_state WHERE id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Index 1 is the query's only placeholder.
                _stmt.bindLong(_argIndex, id.toLong())
                // Indices are looked up by name in the `SELECT *` result, and a missing column
                // throws here instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfConsecutiveFailedLogins: Int =
                        getColumnIndexOrThrow(_stmt, "consecutiveFailedLogins")
                val _columnIndexOfLockedUntilEpochMillis: Int =
                        getColumnIndexOrThrow(_stmt, "lockedUntilEpochMillis")
                val _result: ResearcherSecurityStateEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // SQLite integers come back as Long and are narrowed to the entity's Int
                    // fields.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpConsecutiveFailedLogins: Int
                    _tmpConsecutiveFailedLogins =
                            _stmt.getLong(_columnIndexOfConsecutiveFailedLogins).toInt()
                    val _tmpLockedUntilEpochMillis: Long?
                    if (_stmt.isNull(_columnIndexOfLockedUntilEpochMillis)) {
                        _tmpLockedUntilEpochMillis = null
                    } else {
                        _tmpLockedUntilEpochMillis =
                                _stmt.getLong(_columnIndexOfLockedUntilEpochMillis)
                    }
                    _result =
                            ResearcherSecurityStateEntity(_tmpId, _tmpConsecutiveFailedLogins,
                            _tmpLockedUntilEpochMillis)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed in `finally`, so it is released even when mapping
                // throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The empty list says no type converters are involved, since every column is a plain
         * integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
