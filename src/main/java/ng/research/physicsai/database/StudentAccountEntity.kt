package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "student_accounts",
)
/**
 * One row per userId. The password hash and salt are both stored as Base64 text.
 */
data class StudentAccountEntity(
    @PrimaryKey val userId: String,
    val participantId: String,
    val passwordHashBase64: String,
    val saltBase64: String,
    val active: Boolean,
    val createdAtEpochMillis: Long,
)
