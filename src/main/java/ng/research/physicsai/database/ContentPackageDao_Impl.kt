/*
 * Implements ContentPackageDao with Room's connection API. Each method runs its SQL through
 * performSuspending on the shared database: the insert as a write inside a transaction, and the
 * two queries as read-only. The insert adapter is built once in init and reused. Each query
 * prepares a fresh statement per call and closes it in finally, even when binding or stepping
 * throws.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_VALUE_IS_NEVER_READ", "REDUNDANT_PROJECTION",
        "REMOVAL_OF_VOLATILE_MODIFIER", "UNUSED_ANONYMOUS_PARAMETER")
public class ContentPackageDao_Impl(__db: RoomDatabase) : ContentPackageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfContentPackageEntity: EntityInsertAdapter<ContentPackageEntity>

  init {
    this.__db = __db
    // The column order in the INSERT fixes the bind indexes below. A repeated packageRowId, or a
    // repeated packageId and version pair, aborts the statement and throws.
    this.__insertAdapterOfContentPackageEntity = object : EntityInsertAdapter<ContentPackageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `content_packages` (`packageRowId`,`packageId`,`version`,`checksumSha256`,`minSchemaVersion`,`manifestJson`,`publishedAtEpochMillis`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContentPackageEntity) {
        statement.bindText(1, entity.packageRowId)
        statement.bindText(2, entity.packageId)
        statement.bindLong(3, entity.version.toLong())
        statement.bindText(4, entity.checksumSha256)
        statement.bindLong(5, entity.minSchemaVersion.toLong())
        statement.bindText(6, entity.manifestJson)
        statement.bindLong(7, entity.publishedAtEpochMillis)
      }
    }
  }

  public override suspend fun insert(entity: ContentPackageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContentPackageEntity.insert(_connection, entity)
  }

  public override suspend fun latestVersion(packageId: String): Int? {
    val _sql: String = "SELECT MAX(version) FROM content_packages WHERE packageId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packageId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM content_packages"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so an empty table returns 0 from the column and not from
        // the else branch.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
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
     * No type converters are needed, because every column binds as text or long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
