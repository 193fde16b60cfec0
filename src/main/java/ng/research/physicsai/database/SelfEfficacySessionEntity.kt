/*
 * Declares the Room table of self-efficacy sessions, one row per sessionId, each tied by foreign
 * keys to a participant and an instrument. The nullable score and end time let a row exist before
 * those values are known.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * RESTRICT makes deleting a referenced participant or instrument fail while any session row still
 * points to it.
 */
@Entity(
    tableName = "self_efficacy_sessions",
    foreignKeys = [
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["participantId"],
            childColumns = ["participantId"],
            onDelete = ForeignKey.RESTRICT,
        ),
        ForeignKey(
            entity = SelfEfficacyInstrumentEntity::class,
            parentColumns = ["instrumentId"],
            childColumns = ["instrumentId"],
            onDelete = ForeignKey.RESTRICT,
        ),
    ],
    indices = [Index("participantId"), Index("instrumentId"), Index("status")],
)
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
