package ng.research.physicsai.database

import androidx.room.Entity

/**
 * One row per item per session. responseId is not part of the key.
 */
@Entity(
    tableName = "self_efficacy_responses",
    primaryKeys = ["sessionId", "itemId"]
)
data class SelfEfficacyResponseEntity(
    val responseId: String,
    val sessionId: String,
    val itemId: String,
    val selectedOptionId: String,
    val rawValue: Int,
    val savedAtEpochMillis: Long,
    val autoSaved: Boolean
)
