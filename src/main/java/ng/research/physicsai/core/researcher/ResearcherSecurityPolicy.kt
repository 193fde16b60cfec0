package ng.research.physicsai.core.researcher

object ResearcherSecurityPolicy {
    const val MAX_FAILED_LOGINS = 5
    /**
     * Fifteen minutes in milliseconds, which is 900000.
     */
    const val LOCKOUT_DURATION_MILLIS = 15 * 60 * 1000L
}
