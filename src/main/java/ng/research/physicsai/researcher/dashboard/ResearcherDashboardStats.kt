/*
 * Carries a read-only snapshot of dashboard counts; as a data class, two snapshots are equal only
 * when all thirteen fields match.
 */
package ng.research.physicsai.researcher.dashboard

/**
 * No field is checked on construction, so negative counts are accepted as given.
 */
data class ResearcherDashboardStats(
    val totalStudents: Int,
    val activeStudents: Int,
    val disabledStudents: Int,
    val deviceCount: Int,
    val successfulLogins: Int,
    val auditLogCount: Int,
    val interventionEventCount: Int,
    val lessonOpens: Int,
    val practiceSubmissions: Int,
    val tutorInteractions: Int,
    val assessmentSubmissions: Int,
    val calibrationCompletions: Int,
    val approvedTimeOnTaskMinutes: Long
)
