/*
 * Carries either a success value or an error message with an optional cause.
 */
package ng.research.physicsai.core.result

sealed class AppResult<out T> {
    data class Ok<T>(val value: T) : AppResult<T>()

    data class Err(
        val message: String,
        val cause: Throwable? = null,
    ) : AppResult<Nothing>()
}
