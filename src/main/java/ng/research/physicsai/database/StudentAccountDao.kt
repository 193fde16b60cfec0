/*
 * Declares the Room queries on student_accounts: insert, lookup by userId, listing and substring
 * search ordered by userId, counts, the active flag, and updates to the password hash and salt.
 */
package ng.research.physicsai.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StudentAccountDao {

    @Insert
    suspend fun insert(entity: StudentAccountEntity)

    @Query("SELECT * FROM student_accounts WHERE userId = :userId LIMIT 1")
    suspend fun getByUserId(userId: String): StudentAccountEntity?

    @Query("SELECT * FROM student_accounts ORDER BY userId ASC")
    suspend fun listAll(): List<StudentAccountEntity>

    /**
     * The query text is wrapped in % wildcards, so an empty string matches every row, and any % or
     * _ inside it also acts as a wildcard.
     */
    @Query(
        """
        SELECT * FROM student_accounts
        WHERE userId LIKE '%' || :query || '%'
        ORDER BY userId ASC
        """
    )
    suspend fun search(query: String): List<StudentAccountEntity>

    @Query("SELECT COUNT(*) FROM student_accounts")
    suspend fun count(): Int

    @Query("SELECT COUNT(*) FROM student_accounts WHERE active = 1")
    suspend fun countActive(): Int

    /**
     * There is no DISTINCT, so a participantId held by several active accounts appears once per
     * account.
     */
    @Query("SELECT participantId FROM student_accounts WHERE active = 1")
    suspend fun activeParticipantIds(): List<String>

    @Query("UPDATE student_accounts SET active = :active WHERE userId = :userId")
    suspend fun setActive(userId: String, active: Boolean)

    @Query(
        """
        UPDATE student_accounts
        SET passwordHashBase64 = :hash, saltBase64 = :salt
        WHERE userId = :userId
        """
    )
    suspend fun updatePassword(userId: String, hash: String, salt: String)
}
