/*
 * A parse outcome is either the parsed command or an error message.
 */
package ng.research.physicsai.core.coding

sealed class CommandParseResult {
    data class Success(val command: ParsedEducationalCommand) : CommandParseResult()
    data class Failure(val message: String) : CommandParseResult()
}
