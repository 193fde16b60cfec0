/*
 * Implements AssessmentItemOptionDao on a RoomDatabase for the assessment_item_options table.
 * Inserts go through one insert adapter, built in init, that binds an entity's five fields to a
 * statement. listForItem prepares its own query and maps each row back into an entity. The correct
 * flag is stored as 1 or 0.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "DEPRECATION")
public class AssessmentItemOptionDao_Impl(
  __db: RoomDatabase,
) : AssessmentItemOptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAssessmentItemOptionEntity:
      EntityInsertAdapter<AssessmentItemOptionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAssessmentItemOptionEntity = object :
        EntityInsertAdapter<AssessmentItemOptionEntity>() {
      // OR REPLACE means an insert whose optionId already exists overwrites that row instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `assessment_item_options` (`optionId`,`itemId`,`optionText`,`correct`,`sortOrder`) VALUES (?,?,?,?,?)"

      // Bind positions start at 1 and must follow the column order in the query text.
      protected override fun bind(statement: SQLiteStatement,
          entity: AssessmentItemOptionEntity) {
        statement.bindText(1, entity.optionId)
        statement.bindText(2, entity.itemId)
        statement.bindText(3, entity.optionText)
        val _tmp: Int = if (entity.correct) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction.
   */
  public override suspend fun insert(entity: AssessmentItemOptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAssessmentItemOptionEntity.insert(_connection, entity)
  }

  public override suspend fun listForItem(itemId: String): List<AssessmentItemOptionEntity> {
    // Options come back in ascending sortOrder; an itemId with no options gives an empty list.
    val _sql: String = "SELECT * FROM assessment_item_options WHERE itemId = ? ORDER BY sortOrder"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, itemId)
        // Column positions are looked up once, before the row loop, and the lookup throws if a
        // column is missing.
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfOptionText: Int = getColumnIndexOrThrow(_stmt, "optionText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<AssessmentItemOptionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssessmentItemOptionEntity
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpOptionText: String
          _tmpOptionText = _stmt.getText(_columnIndexOfOptionText)
          val _tmpCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCorrect).toInt()
          // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
          _tmpCorrect = _tmp != 0
          val _tmpSortOrder: Int
          // The value is read as a Long and cut to Int by toInt.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = AssessmentItemOptionEntity(_tmpOptionId,_tmpItemId,_tmpOptionText,_tmpCorrect,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to text or an integer without a converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
