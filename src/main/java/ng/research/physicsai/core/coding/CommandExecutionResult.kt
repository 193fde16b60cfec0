/*
 * Holds the outcome of one command attempt, where the defaults describe a plain success or parse
 * failure with FULL guidance, no error type and zero retries.
 */
package ng.research.physicsai.core.coding

data class CommandExecutionResult(
    val success: Boolean,
    val outputText: String,
    /** Error text shown to the student. */
    val errorMessage: String? = null,
    val commandType: EducationalCommandType? = null,
    val errorType: CodingErrorType = CodingErrorType.NONE,
    val guidanceLevel: CodingAssistanceLevel = CodingAssistanceLevel.FULL,
    val guidanceContentId: String? = null,
    val retryCount: Int = 0,
    val acceptedCommand: String? = null
)
