package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Score and end time are nullable, so a session row can be stored before either is known.
 */
@Entity(tableName = "self_efficacy_sessions")
data class SelfEfficacySessionEntity(
    @PrimaryKey val sessionId: String,
    val participantId: String,
    val instrumentId: String,
    val instrumentVersion: Int,
    val deviceId: String,
    val status: String,
    val derivedScoreValue: Int?,
    val startedAtEpochMillis: Long,
    val endedAtEpochMillis: Long?,
    val lastAutoSavedAtEpochMillis: Long
)
