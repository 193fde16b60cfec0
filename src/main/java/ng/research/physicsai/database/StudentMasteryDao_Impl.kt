/*
 * Implements StudentMasteryDao on a RoomDatabase using SQLite statements. upsert binds all seven
 * columns through an insert adapter, built once in the constructor, and runs in a writable
 * transaction. get prepares its own statement on a read-only connection, binds participant and
 * topic, maps at most one row by column name and closes the statement in a finally block.
 * misconceptionTag is the only nullable column and is carried as SQL NULL in both directions.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StudentMasteryDao_Impl(
  __db: RoomDatabase,
) : StudentMasteryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStudentMasteryEntity: EntityInsertAdapter<StudentMasteryEntity>
  init {
    this.__db = __db
    // Bind positions 1 to 7 follow the column list in createQuery; changing one without the other
    // writes values into the wrong columns.
    this.__insertAdapterOfStudentMasteryEntity = object : EntityInsertAdapter<StudentMasteryEntity>()
        {
      // OR REPLACE deletes any row clashing on a primary or unique key and inserts the new one, so
      // repeated upserts with the same key leave one row holding the newest values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `student_mastery` (`masteryId`,`participantId`,`topicId`,`latestScorePercent`,`attemptCount`,`misconceptionTag`,`updatedAtEpochMillis`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StudentMasteryEntity) {
        statement.bindText(1, entity.masteryId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.topicId)
        // Int fields widen to Long for binding; a score of 85 is stored as integer 85.
        statement.bindLong(4, entity.latestScorePercent.toLong())
        statement.bindLong(5, entity.attemptCount.toLong())
        val _tmpMisconceptionTag: String? = entity.misconceptionTag
        // A null tag must be bound as SQL NULL, since bindText takes a non-null String.
        if (_tmpMisconceptionTag == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMisconceptionTag)
        }
        statement.bindLong(7, entity.updatedAtEpochMillis)
      }
    }
  }

  /**
   * Writable and in a transaction, so a replace's delete and insert happen together.
   */
  public override suspend fun upsert(entity: StudentMasteryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentMasteryEntity.insert(_connection, entity)
  }

  public override suspend fun get(participantId: String, topicId: String): StudentMasteryEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM student_mastery
        |        WHERE participantId = ? AND topicId = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, participantId)
        // Parameters bind by position: participantId fills the first ?, topicId the second.
        _argIndex = 2
        _stmt.bindText(_argIndex, topicId)
        val _columnIndexOfMasteryId: Int = getColumnIndexOrThrow(_stmt, "masteryId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfLatestScorePercent: Int = getColumnIndexOrThrow(_stmt,
            "latestScorePercent")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        val _columnIndexOfMisconceptionTag: Int = getColumnIndexOrThrow(_stmt, "misconceptionTag")
        val _columnIndexOfUpdatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "updatedAtEpochMillis")
        val _result: StudentMasteryEntity?
        if (_stmt.step()) {
          val _tmpMasteryId: String
          _tmpMasteryId = _stmt.getText(_columnIndexOfMasteryId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
          val _tmpLatestScorePercent: Int
          _tmpLatestScorePercent = _stmt.getLong(_columnIndexOfLatestScorePercent).toInt()
          val _tmpAttemptCount: Int
          _tmpAttemptCount = _stmt.getLong(_columnIndexOfAttemptCount).toInt()
          val _tmpMisconceptionTag: String?
          if (_stmt.isNull(_columnIndexOfMisconceptionTag)) {
            _tmpMisconceptionTag = null
          } else {
            _tmpMisconceptionTag = _stmt.getText(_columnIndexOfMisconceptionTag)
          }
          val _tmpUpdatedAtEpochMillis: Long
          _tmpUpdatedAtEpochMillis = _stmt.getLong(_columnIndexOfUpdatedAtEpochMillis)
          _result = StudentMasteryEntity(_tmpMasteryId,_tmpParticipantId,_tmpTopicId,_tmpLatestScorePercent,_tmpAttemptCount,_tmpMisconceptionTag,_tmpUpdatedAtEpochMillis)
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
    /**
     * No converters are needed, since every field is a String, Int, Long or nullable String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
