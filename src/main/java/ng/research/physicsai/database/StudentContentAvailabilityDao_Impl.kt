/*
 * Implements StudentContentAvailabilityDao on a RoomDatabase using SQLite statements. Inserts go
 * through one insert adapter, built once in the constructor, and run in a writable transaction.
 * Each read prepares its own statement on a read-only connection, binds participantId as parameter
 * 1, steps once and closes the statement in a finally block.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StudentContentAvailabilityDao_Impl(
  __db: RoomDatabase,
) : StudentContentAvailabilityDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStudentContentAvailabilityEntity:
      EntityInsertAdapter<StudentContentAvailabilityEntity>
  init {
    this.__db = __db
    // Bind positions 1 to 5 must match the column order in createQuery, or values land in the
    // wrong columns.
    this.__insertAdapterOfStudentContentAvailabilityEntity = object :
        EntityInsertAdapter<StudentContentAvailabilityEntity>() {
      // OR ABORT makes a duplicate availabilityId raise a constraint error instead of overwriting
      // the existing row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `student_content_availability` (`availabilityId`,`participantId`,`packageId`,`packageVersion`,`recordedAtEpochMillis`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: StudentContentAvailabilityEntity) {
        statement.bindText(1, entity.availabilityId)
        statement.bindText(2, entity.participantId)
        statement.bindText(3, entity.packageId)
        // packageVersion is widened to Long for SQLite's integer binding and narrowed back with
        // toInt on read, so 3 is stored and read back as 3.
        statement.bindLong(4, entity.packageVersion.toLong())
        statement.bindLong(5, entity.recordedAtEpochMillis)
      }
    }
  }

  /**
   * Runs writable and inside a transaction; a duplicate key surfaces as an exception from this
   * suspend call.
   */
  public override suspend fun insert(entity: StudentContentAvailabilityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStudentContentAvailabilityEntity.insert(_connection, entity)
  }

  public override suspend fun latestForParticipant(participantId: String):
      StudentContentAvailabilityEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM student_content_availability
        |        WHERE participantId = ?
        |        ORDER BY recordedAtEpochMillis DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // With rows recorded at 1000 and 2000 for the participant, the 2000 row is returned; with
    // none, null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, participantId)
        // Columns are resolved by name because SELECT * follows the table's column order; a
        // missing column throws rather than misreading.
        val _columnIndexOfAvailabilityId: Int = getColumnIndexOrThrow(_stmt, "availabilityId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfPackageVersion: Int = getColumnIndexOrThrow(_stmt, "packageVersion")
        val _columnIndexOfRecordedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "recordedAtEpochMillis")
        val _result: StudentContentAvailabilityEntity?
        if (_stmt.step()) {
          val _tmpAvailabilityId: String
          _tmpAvailabilityId = _stmt.getText(_columnIndexOfAvailabilityId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpPackageVersion: Int
          _tmpPackageVersion = _stmt.getLong(_columnIndexOfPackageVersion).toInt()
          val _tmpRecordedAtEpochMillis: Long
          _tmpRecordedAtEpochMillis = _stmt.getLong(_columnIndexOfRecordedAtEpochMillis)
          _result = StudentContentAvailabilityEntity(_tmpAvailabilityId,_tmpParticipantId,_tmpPackageId,_tmpPackageVersion,_tmpRecordedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun countForParticipant(participantId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM student_content_availability WHERE participantId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, participantId)
        val _result: Int
        // COUNT(*) yields one row even with no matches, so a participant without rows gets 0 from
        // the count itself.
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
     * Empty because every field is a String, Int or Long that SQLite binds directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
