/*
 * Immutable snapshot of the login screen's progress, error and success flags.
 */
package ng.research.physicsai.presentation.auth

data class LoginUiState(
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val loginSucceeded: Boolean = false
)
