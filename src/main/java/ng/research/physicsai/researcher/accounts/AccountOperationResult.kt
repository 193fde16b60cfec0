/*
 * Reports an account operation as either generated credentials plus any skipped user IDs, or a
 * failure message.
 */
package ng.research.physicsai.researcher.accounts

sealed class AccountOperationResult {
    data class Success(
        val credentials: List<GeneratedCredential>,
        val skippedUserIds: List<String> = emptyList(),
    ) : AccountOperationResult()

    data class Failure(val message: String) : AccountOperationResult()
}
