/*
 * Distinguishes student logins from researcher logins for an auth session.
 */
package ng.research.physicsai.core.auth

enum class UserRole {
    STUDENT,
    RESEARCHER,
}
