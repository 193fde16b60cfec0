/*
 * Pairs one user ID with its generated password code.
 */
package ng.research.physicsai.researcher.accounts

data class GeneratedCredential(
    val userId: String,
    val passwordCode: String,
)
