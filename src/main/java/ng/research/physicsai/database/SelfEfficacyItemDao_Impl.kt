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
class SelfEfficacyItemDao_Impl(
  __db: RoomDatabase,
) : SelfEfficacyItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSelfEfficacyItemEntity: EntityInsertAdapter<SelfEfficacyItemEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSelfEfficacyItemEntity = object : EntityInsertAdapter<SelfEfficacyItemEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `self_efficacy_items` (`itemId`,`instrumentId`,`stem`,`sortOrder`,`itemVersion`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SelfEfficacyItemEntity) {
        statement.bindText(1, entity.itemId)
        statement.bindText(2, entity.instrumentId)
        statement.bindText(3, entity.stem)
        statement.bindLong(4, entity.sortOrder.toLong())
        statement.bindLong(5, entity.itemVersion.toLong())
      }
    }
  }

  public override suspend fun insert(entity: SelfEfficacyItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSelfEfficacyItemEntity.insert(_connection, entity)
  }

  public override suspend fun listForInstrument(instrumentId: String): List<SelfEfficacyItemEntity> {
    val _sql: String = "SELECT * FROM self_efficacy_items WHERE instrumentId = ? ORDER BY sortOrder"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfStem: Int = getColumnIndexOrThrow(_stmt, "stem")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _result: MutableList<SelfEfficacyItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SelfEfficacyItemEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpStem: String
          _tmpStem = _stmt.getText(_columnIndexOfStem)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpItemVersion: Int
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          _item = SelfEfficacyItemEntity(_tmpItemId,_tmpInstrumentId,_tmpStem,_tmpSortOrder,_tmpItemVersion)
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
