/*
 * Records intervention exposure events as database rows and reports aggregate counts over them.
 * record inserts one row per call, with a random UUID event id and the current time from the
 * injected clock. summary reads the same DAO for the total, the per-type counts and the approved
 * time on task. Both run on the IO dispatcher inside withContext, so the DAO calls stay off the
 * caller's thread.
 */
package ng.research.physicsai.fidelity

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.fidelity.InterventionExposureType
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.InterventionExposureEntity
import ng.research.physicsai.database.PhysicsAiDatabase

class InterventionFidelityRepository(
    private val database: PhysicsAiDatabase,
    private val clock: AppClock = AppClock.system,
) {
    /**
     * The enum constant's name is stored as eventType, and summary matches rows by literal
     * strings. Renaming a constant such as LESSON_OPENED would stop its new rows from being
     * counted. Every row also gets the same fixed appVersionName.
     */
    suspend fun record(
        participantId: String,
        deviceId: String,
        type: InterventionExposureType,
        targetId: String? = null,
        targetVersion: Int? = null,
        durationMillis: Long? = null,
    ): Unit = withContext(Dispatchers.IO) {
        database.interventionExposureDao().insert(
            InterventionExposureEntity(
                eventId = UUID.randomUUID().toString(),
                participantId = participantId,
                deviceId = deviceId,
                eventType = type.name,
                targetId = targetId,
                targetVersion = targetVersion,
                durationMillis = durationMillis,
                timestampEpochMillis = clock.nowEpochMillis(),
                appVersionName = "0.20.0-stage20",
            )
        )
    }

    suspend fun summary(): InterventionFidelitySummary = withContext(Dispatchers.IO) {
        val dao = database.interventionExposureDao()
        // Approved time is converted from milliseconds to minutes by integer division, which
        // truncates: 119,999 ms gives 1 minute, not 2.
        InterventionFidelitySummary(
            eventCount = dao.countAll(),
            lessonOpens = dao.countByType("LESSON_OPENED"),
            practiceStarted = dao.countByType("PRACTICE_STARTED"),
            practiceSubmitted = dao.countByType("PRACTICE_SUBMITTED"),
            tutorInteractions = dao.countByType("TUTOR_INTERACTION"),
            hintRequests = dao.countByType("HINT_REQUESTED"),
            assessmentStarted = dao.countByType("ASSESSMENT_STARTED"),
            assessmentSubmitted = dao.countByType("ASSESSMENT_SUBMITTED"),
            calibrationCompleted = dao.countByType("CALIBRATION_COMPLETED"),
            approvedTimeOnTaskMinutes = dao.approvedTimeOnTaskMillis() / 60_000L,
        )
    }
}
