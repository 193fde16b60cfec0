/*
 * Describes one student account: user ID, active flag and creation time in epoch milliseconds.
 */
package ng.research.physicsai.researcher.accounts

data class StudentAccountRow(
    val userId: String,
    val active: Boolean,
    val createdAtEpochMillis: Long,
)
