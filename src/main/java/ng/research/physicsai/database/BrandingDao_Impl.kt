/*
 * Stores and reads branding rows by integer id. upsert hands the entity to an EntityUpsertAdapter,
 * which runs the INSERT and falls back to the UPDATE when the insert hits a unique-key conflict.
 * Both steps run in one write transaction. get runs a read-only SELECT, maps the columns by name
 * into a BrandingEntity and closes the statement on every path. Both methods reach the database
 * only through performSuspending on the RoomDatabase held in __db.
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
public class BrandingDao_Impl(
  __db: RoomDatabase,
) : BrandingDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfBrandingEntity: EntityUpsertAdapter<BrandingEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfBrandingEntity = EntityUpsertAdapter<BrandingEntity>(object :
        EntityInsertAdapter<BrandingEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `branding` (`id`,`visibleAppName`,`subtitle`,`welcomeMessage`,`institution`,`researcherName`,`academicSession`,`version`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds the eight values in the order of the INSERT column list. Parameter indexes start at
      // 1, so an offset of one would store each value in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: BrandingEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.visibleAppName)
        statement.bindText(3, entity.subtitle)
        statement.bindText(4, entity.welcomeMessage)
        statement.bindText(5, entity.institution)
        statement.bindText(6, entity.researcherName)
        statement.bindText(7, entity.academicSession)
        statement.bindLong(8, entity.version.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<BrandingEntity>() {
      // Overwrites every column of the row whose id matches, not only the values that changed.
      protected override fun createQuery(): String =
          "UPDATE `branding` SET `id` = ?,`visibleAppName` = ?,`subtitle` = ?,`welcomeMessage` = ?,`institution` = ?,`researcherName` = ?,`academicSession` = ?,`version` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BrandingEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.visibleAppName)
        statement.bindText(3, entity.subtitle)
        statement.bindText(4, entity.welcomeMessage)
        statement.bindText(5, entity.institution)
        statement.bindText(6, entity.researcherName)
        statement.bindText(7, entity.academicSession)
        statement.bindLong(8, entity.version.toLong())
        // Parameter 9 feeds the WHERE clause. For id 1, both position 1 and position 9 get 1, so
        // the row keeps its key while its other columns change.
        statement.bindLong(9, entity.id.toLong())
      }
    })
  }

  /**
   * isReadOnly false and inTransaction true give a write connection, so the insert attempt and any
   * update fallback share one transaction.
   */
  public override suspend fun upsert(entity: BrandingEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfBrandingEntity.upsert(_connection, entity)
  }

  public override suspend fun `get`(id: Int): BrandingEntity? {
    val _sql: String = "SELECT * FROM branding WHERE id = ? LIMIT 1"
    // isReadOnly true and inTransaction false give a read connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Indexes are found by name because the query is SELECT *, so the table's column order
        // does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVisibleAppName: Int = getColumnIndexOrThrow(_stmt, "visibleAppName")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfWelcomeMessage: Int = getColumnIndexOrThrow(_stmt, "welcomeMessage")
        val _columnIndexOfInstitution: Int = getColumnIndexOrThrow(_stmt, "institution")
        val _columnIndexOfResearcherName: Int = getColumnIndexOrThrow(_stmt, "researcherName")
        val _columnIndexOfAcademicSession: Int = getColumnIndexOrThrow(_stmt, "academicSession")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        // Gets a BrandingEntity when step() finds a row, and null when no row has this id.
        val _result: BrandingEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // id and version are read as Long and narrowed to Int to match the entity fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVisibleAppName: String
          _tmpVisibleAppName = _stmt.getText(_columnIndexOfVisibleAppName)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpWelcomeMessage: String
          _tmpWelcomeMessage = _stmt.getText(_columnIndexOfWelcomeMessage)
          val _tmpInstitution: String
          _tmpInstitution = _stmt.getText(_columnIndexOfInstitution)
          val _tmpResearcherName: String
          _tmpResearcherName = _stmt.getText(_columnIndexOfResearcherName)
          val _tmpAcademicSession: String
          _tmpAcademicSession = _stmt.getText(_columnIndexOfAcademicSession)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _result = BrandingEntity(_tmpId,_tmpVisibleAppName,_tmpSubtitle,_tmpWelcomeMessage,_tmpInstitution,_tmpResearcherName,_tmpAcademicSession,_tmpVersion)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs even when a column lookup or read throws, so the prepared statement is not left
        // open.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to Int or String without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
