/*
 * Builds the researcher dashboard summary by running a series of count queries against the
 * database and packing the results into one ResearcherDashboardStats.
 */
package ng.research.physicsai.researcher.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.database.PhysicsAiDatabase

class ResearcherDashboardRepository(
    private val database: PhysicsAiDatabase,
) {
    /**
     * withContext runs every DAO call on the IO dispatcher, and the function suspends until all
     * the counts have returned.
     */
    suspend fun loadStats(): ResearcherDashboardStats = withContext(Dispatchers.IO) {
        val totalStudents = database.studentAccountDao().count()
        val activeStudents = database.studentAccountDao().countActive()
        // Disabled students are derived rather than queried, so 120 total and 95 active give 25
        // disabled. Time on task is cut to whole minutes by integer division, so 150,000 ms
        // becomes 2 minutes and the remainder is dropped.
        ResearcherDashboardStats(
            totalStudents = totalStudents,
            activeStudents = activeStudents,
            disabledStudents = totalStudents - activeStudents,
            deviceCount = database.deviceDao().count(),
            successfulLogins = database.loginEventDao().countSuccessful(),
            auditLogCount = database.researcherAuditLogDao().count(),
            interventionEventCount = database.interventionExposureDao().countAll(),
            lessonOpens = database.interventionExposureDao().countByType("LESSON_OPENED"),
            practiceSubmissions = database.interventionExposureDao().countByType("PRACTICE_SUBMITTED"),
            tutorInteractions = database.interventionExposureDao().countByType("TUTOR_INTERACTION"),
            assessmentSubmissions = database.interventionExposureDao().countByType("ASSESSMENT_SUBMITTED"),
            calibrationCompletions = database.interventionExposureDao().countByType("CALIBRATION_COMPLETED"),
            // Milliseconds to whole minutes
            approvedTimeOnTaskMinutes = database.interventionExposureDao().approvedTimeOnTaskMillis() / 60_000L,
        )
    }
}
