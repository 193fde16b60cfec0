/*
 * Stores sync merge reports in a Room database and reads back the newest one. The insert adapter
 * is built once in init and holds the SQL and the column binding. Each insert call reuses that
 * adapter on a connection handed out by performSuspending. insert asks for a writable connection
 * inside a transaction. latest asks for a read-only connection without a transaction, prepares its
 * query, maps the single row into a SyncMergeReportEntity and closes the statement.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class SyncMergeReportDao_Impl(
  __db: RoomDatabase,
) : SyncMergeReportDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncMergeReportEntity: EntityInsertAdapter<SyncMergeReportEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncMergeReportEntity = object : EntityInsertAdapter<SyncMergeReportEntity>() {
      // OR ABORT means inserting a row whose reportId already exists fails with a constraint
      // error, instead of replacing or skipping that row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `sync_merge_reports` (`reportId`,`packageId`,`recordsExamined`,`newRecords`,`alreadyKnown`,`conflicts`,`rejected`,`participantIdsCsv`,`createdAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery, so adding a column
      // means changing both together; the Int counts are widened to Long for binding.
      protected override fun bind(statement: SQLiteStatement, entity: SyncMergeReportEntity) {
        statement.bindText(1, entity.reportId)
        statement.bindText(2, entity.packageId)
        statement.bindLong(3, entity.recordsExamined.toLong())
        statement.bindLong(4, entity.newRecords.toLong())
        statement.bindLong(5, entity.alreadyKnown.toLong())
        statement.bindLong(6, entity.conflicts.toLong())
        statement.bindLong(7, entity.rejected.toLong())
        statement.bindText(8, entity.participantIdsCsv)
        statement.bindLong(9, entity.createdAtEpochMillis)
      }
    }
  }

  public override suspend fun insert(entity: SyncMergeReportEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncMergeReportEntity.insert(_connection, entity)
  }

  public override suspend fun latest(): SyncMergeReportEntity? {
    // Descending order with LIMIT 1 returns the row with the largest createdAtEpochMillis; an
    // empty table gives no row, so the result is null.
    val _sql: String = "SELECT * FROM sync_merge_reports ORDER BY createdAtEpochMillis DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name rather than assumed from the SELECT * order; a missing
        // column throws before any row is read.
        val _columnIndexOfReportId: Int = getColumnIndexOrThrow(_stmt, "reportId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfRecordsExamined: Int = getColumnIndexOrThrow(_stmt, "recordsExamined")
        val _columnIndexOfNewRecords: Int = getColumnIndexOrThrow(_stmt, "newRecords")
        val _columnIndexOfAlreadyKnown: Int = getColumnIndexOrThrow(_stmt, "alreadyKnown")
        val _columnIndexOfConflicts: Int = getColumnIndexOrThrow(_stmt, "conflicts")
        val _columnIndexOfRejected: Int = getColumnIndexOrThrow(_stmt, "rejected")
        val _columnIndexOfParticipantIdsCsv: Int = getColumnIndexOrThrow(_stmt, "participantIdsCsv")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtEpochMillis")
        val _result: SyncMergeReportEntity?
        if (_stmt.step()) {
          val _tmpReportId: String
          _tmpReportId = _stmt.getText(_columnIndexOfReportId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpRecordsExamined: Int
          // toInt keeps only the low 32 bits, so a stored 4294967301 comes back as 5; the same
          // holds for the other counts.
          _tmpRecordsExamined = _stmt.getLong(_columnIndexOfRecordsExamined).toInt()
          val _tmpNewRecords: Int
          _tmpNewRecords = _stmt.getLong(_columnIndexOfNewRecords).toInt()
          val _tmpAlreadyKnown: Int
          _tmpAlreadyKnown = _stmt.getLong(_columnIndexOfAlreadyKnown).toInt()
          val _tmpConflicts: Int
          _tmpConflicts = _stmt.getLong(_columnIndexOfConflicts).toInt()
          val _tmpRejected: Int
          _tmpRejected = _stmt.getLong(_columnIndexOfRejected).toInt()
          val _tmpParticipantIdsCsv: String
          _tmpParticipantIdsCsv = _stmt.getText(_columnIndexOfParticipantIdsCsv)
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          _result = SyncMergeReportEntity(_tmpReportId,_tmpPackageId,_tmpRecordsExamined,_tmpNewRecords,_tmpAlreadyKnown,_tmpConflicts,_tmpRejected,_tmpParticipantIdsCsv,_tmpCreatedAtEpochMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This list is empty because every column maps straight to String, Int or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
