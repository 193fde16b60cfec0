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
public class AssessmentItemDao_Impl(
  __db: RoomDatabase,
) : AssessmentItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAssessmentItemEntity: EntityInsertAdapter<AssessmentItemEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAssessmentItemEntity = object : EntityInsertAdapter<AssessmentItemEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `assessment_items` (`itemId`,`instrumentId`,`stem`,`itemType`,`sortOrder`,`itemVersion`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AssessmentItemEntity) {
        statement.bindText(1, entity.itemId)
        statement.bindText(2, entity.instrumentId)
        statement.bindText(3, entity.stem)
        statement.bindText(4, entity.itemType)
        statement.bindLong(5, entity.sortOrder.toLong())
        statement.bindLong(6, entity.itemVersion.toLong())
      }
    }
  }

  public override suspend fun insert(entity: AssessmentItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAssessmentItemEntity.insert(_connection, entity)
  }

  public override suspend fun listForInstrument(instrumentId: String): List<AssessmentItemEntity> {
    val _sql: String = "SELECT * FROM assessment_items WHERE instrumentId = ? ORDER BY sortOrder"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, instrumentId)
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfStem: Int = getColumnIndexOrThrow(_stmt, "stem")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _result: MutableList<AssessmentItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AssessmentItemEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpStem: String
          _tmpStem = _stmt.getText(_columnIndexOfStem)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpItemVersion: Int
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          _item = AssessmentItemEntity(_tmpItemId,_tmpInstrumentId,_tmpStem,_tmpItemType,_tmpSortOrder,_tmpItemVersion)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun `get`(itemId: String): AssessmentItemEntity? {
    val _sql: String = "SELECT * FROM assessment_items WHERE itemId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, itemId)
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
        val _columnIndexOfStem: Int = getColumnIndexOrThrow(_stmt, "stem")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfItemVersion: Int = getColumnIndexOrThrow(_stmt, "itemVersion")
        val _result: AssessmentItemEntity?
        if (_stmt.step()) {
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpInstrumentId: String
          _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
          val _tmpStem: String
          _tmpStem = _stmt.getText(_columnIndexOfStem)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpItemVersion: Int
          _tmpItemVersion = _stmt.getLong(_columnIndexOfItemVersion).toInt()
          _result = AssessmentItemEntity(_tmpItemId,_tmpInstrumentId,_tmpStem,_tmpItemType,_tmpSortOrder,_tmpItemVersion)
        } else {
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
