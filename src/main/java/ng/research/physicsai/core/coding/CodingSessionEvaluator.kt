/*
 * Runs one student coding attempt from start to end: it fixes the guidance level, parses the
 * trimmed command, checks it against approved answer options when it can, then executes it. Parse
 * and execution failures are reported as syntax errors, while a wrong or unreadable answer is a
 * physics content error. Every failure goes through failureResult, so its message is always
 * formatted by CodingGuidanceFormatter at the effective level, and every result carries the level,
 * content id and retry count passed in.
 */
package ng.research.physicsai.core.coding

/**
 * Parses, validates, and executes one coding attempt.
 */
object CodingSessionEvaluator {

    /**
     * retryCount is only copied into the result, and nothing here increments it.
     */
    fun evaluate(
        rawCommand: String,
        contentId: String?,
        answerOptions: List<PhysicsAnswerOption>?,
        configuredAssistance: CodingAssistanceLevel,
        assessmentIntegrityActive: Boolean,
        retryCount: Int
    ): CommandExecutionResult {
        // The level is computed before parsing so that even syntax errors are masked when
        // integrity mode is active.
        val guidanceLevel = CodingAssistancePolicy.effectiveLevel(
            configured = configuredAssistance,
            assessmentIntegrityActive = assessmentIntegrityActive
        )
        // The trimmed text, not rawCommand, is what gets parsed and what is stored as
        // acceptedCommand on success.
        val trimmed = rawCommand.trim()
        val parseResult = EducationalCommandParser.parse(trimmed)
        return when (parseResult) {
            is CommandParseResult.Failure -> failureResult(
                rawCommand = trimmed,
                errorType = CodingErrorType.CODING_SYNTAX,
                detail = parseResult.message,
                guidanceLevel = guidanceLevel,
                contentId = contentId,
                retryCount = retryCount
            )
            is CommandParseResult.Success -> evaluateParsed(
                trimmed,
                parseResult.command,
                contentId,
                answerOptions,
                guidanceLevel,
                retryCount
            )
        }
    }

    private fun evaluateParsed(
        trimmed: String,
        command: ParsedEducationalCommand,
        contentId: String?,
        answerOptions: List<PhysicsAnswerOption>?,
        guidanceLevel: CodingAssistanceLevel,
        retryCount: Int
    ): CommandExecutionResult {
        // Answer checking runs only when both contentId and answerOptions are present; otherwise
        // any parsed command goes straight to execution.
        if (contentId != null && answerOptions != null) {
            when (
                val validation = PhysicsAnswerValidator.evaluate(
                    command.type,
                    command.argument,
                    answerOptions
                )
            ) {
                PhysicsValidationResult.INCORRECT ->
                    return failureResult(
                        rawCommand = trimmed,
                        errorType = CodingErrorType.PHYSICS_CONTENT,
                        detail = "The response does not match the approved answer for this item.",
                        guidanceLevel = guidanceLevel,
                        contentId = contentId,
                        retryCount = retryCount,
                        commandType = command.type
                    )
                PhysicsValidationResult.INVALID_FORMAT ->
                    return failureResult(
                        rawCommand = trimmed,
                        errorType = CodingErrorType.PHYSICS_CONTENT,
                        detail = "Unrecognized answer format for this item.",
                        guidanceLevel = guidanceLevel,
                        contentId = contentId,
                        retryCount = retryCount,
                        commandType = command.type
                    )
                // CORRECT and NOT_APPLICABLE fall through to execution instead of returning.
                PhysicsValidationResult.CORRECT,
                PhysicsValidationResult.NOT_APPLICABLE -> Unit
            }
        }

        val exec = EducationalCommandEngine.executeParsed(command)
        // Execution failures are classed as CODING_SYNTAX, and a null engine error message becomes
        // an empty detail string.
        if (!exec.success) {
            return failureResult(
                rawCommand = trimmed,
                errorType = CodingErrorType.CODING_SYNTAX,
                detail = exec.errorMessage.orEmpty(),
                guidanceLevel = guidanceLevel,
                contentId = contentId,
                retryCount = retryCount,
                commandType = command.type
            )
        }
        // A fresh result is built instead of returning exec, so that the guidance level, content
        // id, retry count and accepted command are filled in.
        return CommandExecutionResult(
            success = true,
            outputText = exec.outputText,
            guidanceLevel = guidanceLevel,
            guidanceContentId = contentId,
            retryCount = retryCount,
            acceptedCommand = trimmed,
            commandType = command.type
        )
    }

    /**
     * Failures always have empty output and a null acceptedCommand, and commandType stays null
     * when the failure happened before parsing succeeded.
     */
    private fun failureResult(
        rawCommand: String,
        errorType: CodingErrorType,
        detail: String,
        guidanceLevel: CodingAssistanceLevel,
        contentId: String?,
        retryCount: Int,
        commandType: EducationalCommandType? = null
    ): CommandExecutionResult {
        // errorMessage holds the formatted text, not the raw detail, so the raw detail is not kept
        // in the result.
        val shown = CodingGuidanceFormatter.format(errorType, guidanceLevel, detail, contentId)
        return CommandExecutionResult(
            success = false,
            outputText = "",
            errorMessage = shown,
            commandType = commandType,
            errorType = errorType,
            guidanceLevel = guidanceLevel,
            guidanceContentId = contentId,
            retryCount = retryCount,
            acceptedCommand = null
        )
    }
}
