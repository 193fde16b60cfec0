/*
 * Implements StudentAccountDao against a RoomDatabase. Each method prepares its SQL on a
 * connection supplied by performSuspending, binds arguments by 1-based position, steps the
 * statement and maps rows into StudentAccountEntity. Reads set the read-only flag and use no
 * transaction, while insert, setActive and updatePassword run as writes inside a transaction.
 * Every method closes its statement in a finally block, so a failing bind, step or column lookup
 * still releases it. The active column is stored as 1 or 0 and read back with any nonzero value
 * meaning true.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_PARAMETER")
class StudentAccountDao_Impl(
  __db: RoomDatabase,
) : StudentAccountDao {
  /**
   * Set once in init from the constructor argument; every method reaches the database only through
   * this handle.
   */
  private val __db: RoomDatabase

  /**
   * Only insert uses this adapter. OR ABORT means a constraint violation throws and undoes that
   * statement rather than replacing or skipping the row.
   */
  private val __insertAdapterOfStudentAccountEntity: EntityInsertAdapter<StudentAccountEntity> =
      object : EntityInsertAdapter<StudentAccountEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `student_accounts` (`userId`,`participantId`,`passwordHashBase64`,`saltBase64`,`active`,`createdAtEpochMillis`) VALUES (?,?,?,?,?,?)"

        // Placeholder positions 1 to 6 follow the column list in createQuery, so reordering either
        // side alone would store values in the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: StudentAccountEntity) {
          statement.bindText(1, entity.userId)
          statement.bindText(2, entity.participantId)
          statement.bindText(3, entity.passwordHashBase64)
          statement.bindText(4, entity.saltBase64)
          // true is bound as 1 and false as 0, which matches the active = 1 filters in countActive
          // and activeParticipantIds.
          val _tmp: Int = if (entity.active) 1 else 0
          statement.bindLong(5, _tmp.toLong())
          statement.bindLong(6, entity.createdAtEpochMillis)
        }
      }

  init {
    this.__db = __db
  }

  /**
   * Runs the adapter with the read-only flag off and inside a transaction; any insert failure
   * propagates to the caller.
   */
  public override suspend fun insert(entity: StudentAccountEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfStudentAccountEntity.insert(_connection, entity)
  }

  /**
   * Returns null when no row matches. LIMIT 1 plus a single step means at most one row is ever
   * read.
   */
  public override suspend fun getByUserId(userId: String): StudentAccountEntity? {
    val _sql: String = "SELECT * FROM student_accounts WHERE userId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are resolved by name once, before stepping, and the lookup throws if
        // the result set lacks a column rather than reading a wrong index.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfPasswordHashBase64: Int = getColumnIndexOrThrow(_stmt,
            "passwordHashBase64")
        val _columnIndexOfSaltBase64: Int = getColumnIndexOrThrow(_stmt, "saltBase64")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _result: StudentAccountEntity?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpPasswordHashBase64: String
          _tmpPasswordHashBase64 = _stmt.getText(_columnIndexOfPasswordHashBase64)
          val _tmpSaltBase64: String
          _tmpSaltBase64 = _stmt.getText(_columnIndexOfSaltBase64)
          val _tmpActive: Boolean
          val _tmp: Int
          // Reads the stored integer and treats any nonzero value as true, so 1 gives true and 0
          // gives false.
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          _result = StudentAccountEntity(
            userId = _tmpUserId,
            participantId = _tmpParticipantId,
            passwordHashBase64 = _tmpPasswordHashBase64,
            saltBase64 = _tmpSaltBase64,
            active = _tmpActive,
            createdAtEpochMillis = _tmpCreatedAtEpochMillis,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects all rows sorted by userId; an empty table gives an empty list, never null.
   */
  public override suspend fun listAll(): List<StudentAccountEntity> {
    val _sql: String = "SELECT * FROM student_accounts ORDER BY userId ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfPasswordHashBase64: Int = getColumnIndexOrThrow(_stmt,
            "passwordHashBase64")
        val _columnIndexOfSaltBase64: Int = getColumnIndexOrThrow(_stmt, "saltBase64")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _result: MutableList<StudentAccountEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentAccountEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpPasswordHashBase64: String
          _tmpPasswordHashBase64 = _stmt.getText(_columnIndexOfPasswordHashBase64)
          val _tmpSaltBase64: String
          _tmpSaltBase64 = _stmt.getText(_columnIndexOfSaltBase64)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          // Arguments are passed positionally, unlike the named call in getByUserId, so this line
          // depends on the entity's constructor listing its four String fields in this order.
          _item = StudentAccountEntity(_tmpUserId,_tmpParticipantId,_tmpPasswordHashBase64,_tmpSaltBase64,_tmpActive,_tmpCreatedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * trimMargin removes the leading | margins, leaving SQL whose argument sits between % wildcards.
   * For query "ab", both "lab1" and "abc" match, and an empty query matches every row.
   */
  public override suspend fun search(query: String): List<StudentAccountEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM student_accounts
        |        WHERE userId LIKE '%' || ? || '%'
        |        ORDER BY userId ASC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is bound once. The wildcards are concatenated in SQL, so the
        // caller passes the raw search text.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfParticipantId: Int = getColumnIndexOrThrow(_stmt, "participantId")
        val _columnIndexOfPasswordHashBase64: Int = getColumnIndexOrThrow(_stmt,
            "passwordHashBase64")
        val _columnIndexOfSaltBase64: Int = getColumnIndexOrThrow(_stmt, "saltBase64")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAtEpochMillis: Int = getColumnIndexOrThrow(_stmt,
            "createdAtEpochMillis")
        val _result: MutableList<StudentAccountEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StudentAccountEntity
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpParticipantId: String
          _tmpParticipantId = _stmt.getText(_columnIndexOfParticipantId)
          val _tmpPasswordHashBase64: String
          _tmpPasswordHashBase64 = _stmt.getText(_columnIndexOfPasswordHashBase64)
          val _tmpSaltBase64: String
          _tmpSaltBase64 = _stmt.getText(_columnIndexOfSaltBase64)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreatedAtEpochMillis: Long
          _tmpCreatedAtEpochMillis = _stmt.getLong(_columnIndexOfCreatedAtEpochMillis)
          _item = StudentAccountEntity(_tmpUserId,_tmpParticipantId,_tmpPasswordHashBase64,_tmpSaltBase64,_tmpActive,_tmpCreatedAtEpochMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) yields exactly one row even on an empty table, so the else branch returning 0 is only
   * a fallback. The Long count is narrowed with toInt.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM student_accounts"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as count, but restricted to rows whose active column holds 1, the value that insert
   * and setActive bind for true.
   */
  public override suspend fun countActive(): Int {
    val _sql: String = "SELECT COUNT(*) FROM student_accounts WHERE active = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads column 0 because the query selects only participantId. With no ORDER BY, rows come back
   * in no specified order.
   */
  public override suspend fun activeParticipantIds(): List<String> {
    val _sql: String = "SELECT participantId FROM student_accounts WHERE active = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write in a transaction. A userId with no row updates nothing and raises no error,
   * since the step result is not checked.
   */
  public override suspend fun setActive(
    userId: String,
    active: Boolean,
  ) {
    val _sql: String = "UPDATE student_accounts SET active = ? WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds 1 or 0, as in the insert adapter, so the active = 1 queries see the change.
        // Position 1 is active and position 2 is userId, matching the SQL.
        val _tmp: Int = if (active) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces hash and salt together in one statement so the pair changes as a unit. An unknown
   * userId changes nothing and raises no error.
   */
  public override suspend fun updatePassword(
    userId: String,
    hash: String,
    salt: String,
  ) {
    val _sql: String = """
        |
        |        UPDATE student_accounts
        |        SET passwordHashBase64 = ?, saltBase64 = ?
        |        WHERE userId = ?
        |        
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The bind order hash, salt, userId follows the three placeholders; swapping hash and salt
        // would still compile, since both are String.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, hash)
        _argIndex = 2
        _stmt.bindText(_argIndex, salt)
        _argIndex = 3
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because every column maps directly to String, Long or Boolean without a
   * custom type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
