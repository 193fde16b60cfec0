/*
 * Implements QuestionOptionDao on a RoomDatabase by writing and reading rows of the
 * question_options table through prepared SQLite statements. insert hands each entity to one
 * insert adapter that binds its five fields in column order. listForQuestion prepares its own
 * SELECT, binds the question id and maps each result row back into a QuestionOptionEntity. Both
 * methods run inside performSuspending, which supplies the connection for the block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint:standard:backing-property-naming")
public class QuestionOptionDao_Impl(
    __db: RoomDatabase,
) : QuestionOptionDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * The bind indexes follow the column list in the INSERT text, from optionId at 1 to sortOrder at
   * 5. OR ABORT makes a duplicate optionId fail with an exception rather than replace the existing
   * row.
   */
  private val __insertAdapterOfQuestionOptionEntity: EntityInsertAdapter<QuestionOptionEntity> =
      object : EntityInsertAdapter<QuestionOptionEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `question_options` (`optionId`,`questionId`,`optionText`,`correct`,`sortOrder`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: QuestionOptionEntity) {
          statement.bindText(1, entity.optionId)
          statement.bindText(2, entity.questionId)
          statement.bindText(3, entity.optionText)
          // SQLite has no boolean type, so correct is stored as 1 or 0, and listForQuestion reads
          // any nonzero value back as true.
          val _tmp: Int = if (entity.correct) 1 else 0
          statement.bindLong(4, _tmp.toLong())
          statement.bindLong(5, entity.sortOrder.toLong())
        }
      }

  /**
   * The flags mean isReadOnly false and inTransaction true, so the insert runs as a write inside a
   * transaction.
   */
  public override suspend fun insert(entity: QuestionOptionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfQuestionOptionEntity.insert(_connection, entity)
  }

  public override suspend fun listForQuestion(questionId: String): List<QuestionOptionEntity> {
    val _sql: String =
        "SELECT * FROM question_options WHERE questionId = ? ORDER BY sortOrder ASC"
    // Read-only and outside a transaction, the reverse of insert's flags.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, questionId)
        // Indexes are looked up by name once before the loop, so the column order of SELECT * does
        // not matter, and a missing column throws.
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfOptionText: Int = getColumnIndexOrThrow(_stmt, "optionText")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<QuestionOptionEntity> = mutableListOf()
        // step returns true once per row, so a question with no options yields an empty list.
        while (_stmt.step()) {
          val _item: QuestionOptionEntity
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpOptionText: String
          _tmpOptionText = _stmt.getText(_columnIndexOfOptionText)
          val _tmpCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCorrect).toInt()
          _tmpCorrect = _tmp != 0
          val _tmpSortOrder: Int
          // Stored as a 64-bit integer and narrowed to Int.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item =
              QuestionOptionEntity(_tmpOptionId,_tmpQuestionId,_tmpOptionText,_tmpCorrect,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
