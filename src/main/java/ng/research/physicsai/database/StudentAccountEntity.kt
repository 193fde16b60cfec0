/*
 * Room entity for student accounts: one row per userId, each tied to an existing participant row
 * and holding Base64 text of a password hash and salt, an active flag and a creation time.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "student_accounts",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId")],
)
data class StudentAccountEntity(
    @PrimaryKey val userId: String,
    val participantId: String,
    val passwordHashBase64: String,
    val saltBase64: String,
    val active: Boolean,
    val createdAtEpochMillis: Long,
)
