package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class SelfEfficacyOptionDao_Impl(
  __db: RoomDatabase,
) : SelfEfficacyOptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSelfEfficacyOptionEntity: EntityInsertAdapter<SelfEfficacyOptionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSelfEfficacyOptionEntity = object : EntityInsertAdapter<SelfEfficacyOptionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `self_efficacy_options` (`optionId`,`itemId`,`label`,`numericValue`,`sortOrder`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SelfEfficacyOptionEntity) {
        statement.bindText(1, entity.optionId)
        statement.bindText(2, entity.itemId)
        statement.bindText(3, entity.label)
        statement.bindLong(4, entity.numericValue.toLong())
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
  }

  public override suspend fun insert(entity: SelfEfficacyOptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSelfEfficacyOptionEntity.insert(_connection, entity)
  }

  public override suspend fun listForItem(itemId: String): List<SelfEfficacyOptionEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_options WHERE itemId = ? ORDER BY sortOrder"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, itemId)
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfNumericValue: Int = getColumnIndexOrThrow(_stmt, "numericValue")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<SelfEfficacyOptionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SelfEfficacyOptionEntity
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpNumericValue: Int
          _tmpNumericValue = _stmt.getLong(_columnIndexOfNumericValue).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = SelfEfficacyOptionEntity(_tmpOptionId,_tmpItemId,_tmpLabel,_tmpNumericValue,_tmpSortOrder)
          _result.add(_item)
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
