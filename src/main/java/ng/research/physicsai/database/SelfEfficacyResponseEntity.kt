/*
 * Defines the Room row for one answer given in a self-efficacy session; rows are indexed by
 * sessionId and itemId, and the cascade deletes them when their session row is deleted.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * responseId is the key; getForItem finds a session's row for an item.
 */
@Entity(
    tableName = "self_efficacy_responses",
    foreignKeys = [
        ForeignKey(
            entity = SelfEfficacySessionEntity::class,
            parentColumns = ["sessionId"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("sessionId"), Index("itemId")],
)
/**
 * Field order matches the constructor calls in the generated DAO.
 */
data class SelfEfficacyResponseEntity(
    @PrimaryKey val responseId: String,
    val sessionId: String,
    val itemId: String,
    val selectedOptionId: String,
    val rawValue: Int,
    val savedAtEpochMillis: Long,
    val autoSaved: Boolean
)
