package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

// ---------------------------------------------------------------------------
// Knowledge tables — curriculum topics
// ---------------------------------------------------------------------------

@Entity(tableName = "topics")
data class TopicEntity(
    @PrimaryKey val topicId: String,
    val title: String,
    val sortOrder: Int,
    val createdAtEpochMillis: Long,
)
