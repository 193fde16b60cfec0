/*
 * Holds one parser result: the command kind and its unescaped argument.
 */
package ng.research.physicsai.core.coding

data class ParsedEducationalCommand(
    val type: EducationalCommandType,
    val argument: String
)
