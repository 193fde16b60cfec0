/*
 * Persists and reads the schema metadata row, always the one with id 1, in `schema_meta` through
 * Room. The `init` block builds an `INSERT OR REPLACE` adapter for `upsert`, so each write
 * replaces any existing row with the same id. `get` runs a fixed `SELECT` that has no parameters
 * and maps at most one row to a `SchemaMetaEntity`, or returns `null`. `upsert` runs through
 * `performSuspending` as a write in a transaction, and `get` runs as a read-only access.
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
public class SchemaMetaDao_Impl(
    __db: RoomDatabase,
) : SchemaMetaDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfSchemaMetaEntity: EntityInsertAdapter<SchemaMetaEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfSchemaMetaEntity = object : EntityInsertAdapter<SchemaMetaEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `schema_meta` (`id`,`schemaVersion`,`appVersionName`,`recordedAtEpochMillis`) VALUES (?,?,?,?)"

            // The placeholders follow the column order id, schemaVersion, appVersionName,
            // recordedAtEpochMillis, and all four are bound as non-null values.
            protected override fun bind(statement: SQLiteStatement, entity: SchemaMetaEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.schemaVersion.toLong())
                statement.bindText(3, entity.appVersionName)
                statement.bindLong(4, entity.recordedAtEpochMillis)
            }
        }
    }

    /**
     * Because the entity's id defaults to 1, repeated upserts keep overwriting the same row rather
     * than adding rows.
     */
    public override suspend fun upsert(entity: SchemaMetaEntity): Unit = performSuspending(__db,
            false, true) { _connection ->
        __insertAdapterOfSchemaMetaEntity.insert(_connection, entity)
    }

    public override suspend fun get(): SchemaMetaEntity? {
        // The id is fixed in the SQL, so nothing is bound before stepping.
        val _sql: String = "SELECT * FROM schema_meta WHERE id = 1 LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The columns are resolved by name, and a renamed or missing column throws here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSchemaVersion: Int = getColumnIndexOrThrow(_stmt, "schemaVersion")
                val _columnIndexOfAppVersionName: Int = getColumnIndexOrThrow(_stmt, "appVersionName")
                val _columnIndexOfRecordedAtEpochMillis: Int =
                        getColumnIndexOrThrow(_stmt, "recordedAtEpochMillis")
                val _result: SchemaMetaEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSchemaVersion: Int
                    // The stored Long is narrowed to the entity's Int version field.
                    _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
                    val _tmpAppVersionName: String
                    _tmpAppVersionName = _stmt.getText(_columnIndexOfAppVersionName)
                    val _tmpRecordedAtEpochMillis: Long
                    _tmpRecordedAtEpochMillis = _stmt.getLong(_columnIndexOfRecordedAtEpochMillis)
                    _result = SchemaMetaEntity(_tmpId, _tmpSchemaVersion, _tmpAppVersionName,
                        _tmpRecordedAtEpochMillis)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed in `finally` on both the found and not-found paths.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are required, because the columns hold only integers and text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
