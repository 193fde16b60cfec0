/*
 * Turns a parsed educational command into fixed output text, where execute parses raw input first
 * while executeParsed assumes parsing already succeeded.
 */
package ng.research.physicsai.core.coding

/**
 * Executes educational physics commands.
 *
 * No shell, no arbitrary code execution, no network access,
 * and no hardware control.
 */
object EducationalCommandEngine {

    fun execute(rawInput: String): CommandExecutionResult {
        // A parse failure returns the parser message unformatted, with default guidance fields and
        // no command type.
        return when (val parseResult = EducationalCommandParser.parse(rawInput)) {
            is CommandParseResult.Failure -> {
                CommandExecutionResult(
                    success = false,
                    outputText = "",
                    errorMessage = parseResult.message
                )
            }

            is CommandParseResult.Success -> executeParsed(parseResult.command)
        }
    }

    fun executeParsed(command: ParsedEducationalCommand): CommandExecutionResult {
        // Every command type succeeds here, so executeParsed never returns a failure.
        val output = when (command.type) {
            // SELECT upper-cases its argument, so b gives Selected option: B, while NOTE discards
            // its argument.
            EducationalCommandType.SELECT -> {
                "Selected option: ${command.argument.uppercase()}"
            }

            EducationalCommandType.ANSWER -> {
                "Answer submitted: ${command.argument}"
            }

            EducationalCommandType.NOTE -> {
                "Note recorded."
            }

            EducationalCommandType.ASK -> {
                "Question logged: ${command.argument}"
            }
        }

        return CommandExecutionResult(
            success = true,
            outputText = output,
            commandType = command.type
        )
    }
}
