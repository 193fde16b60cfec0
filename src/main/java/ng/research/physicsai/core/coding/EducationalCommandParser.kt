/*
 * Turns one line of learner input into a typed command or a failure message. parse trims the line,
 * rejects it if any forbidden pattern appears anywhere, and then requires the whole line to be a
 * single name("…") call. It maps the name to EducationalCommandType and unescapes the quoted text
 * into the argument.
 */
package ng.research.physicsai.core.coding

import kotlin.text.RegexOption
import kotlin.text.Regex

object EducationalCommandParser {
    /**
     * Group 1 is the command word, matched in any case. Group 2 is the quoted body, where a
     * backslash escapes any character and an unescaped quote cannot appear.
     */
    private val allowedCommandPattern = Regex(
        "^\\s*(select|note|ask|answer)\\(\"((?:\\\\.|[^\"\\\\])*)\"\\)\\s*$",
        RegexOption.IGNORE_CASE
    )

    private val forbiddenPatterns = listOf(
        Regex("(?i)\\bimport\\b"),
        Regex("(?i)\\bexec\\s*\\("),
        Regex("(?i)\\beval\\s*\\("),
        Regex("(?i)\\bopen\\s*\\("),
        Regex("(?i)\\bos\\s*\\.\\s*"),
        Regex("(?i)\\bsubprocess\\b"),
        Regex("(?i)\\bshell\\b"),
        Regex("(?i)\\bhttp\\b"),
        Regex("(?i)\\bsocket\\b"),
        Regex("(?i)\\bpython\\b"),
        Regex("(?i)\\bdef\\s+\\w+"),
        Regex("(?i)\\bclass\\s+\\w+"),
        Regex("__"),
        Regex("\\$\\{"),
        Regex(";")
    )

    fun parse(rawInput: String): CommandParseResult {
        val trimmed = rawInput.trim()
        if (trimmed.isEmpty()) {
            return CommandParseResult.Failure("Enter a command.")
        }

        // This check runs on the whole line before the grammar, so quoted text counts too:
        // note("a;b") fails here.
        val forbidden = forbiddenPatterns.firstOrNull { it.containsMatchIn(trimmed) }
        if (forbidden != null) {
            return CommandParseResult.Failure("Forbidden command pattern detected.")
        }

        val match = allowedCommandPattern.matchEntire(trimmed)
            ?: return CommandParseResult.Failure(
                "Use select(\"B\"), note(\"…\"), ask(\"…\"), or answer(\"…\")."
            )

        // The word is lowercased because the pattern ignores case, so Select("B") maps to SELECT.
        val type = when (match.groupValues[1].lowercase()) {
            "select" -> EducationalCommandType.SELECT
            "note" -> EducationalCommandType.NOTE
            "ask" -> EducationalCommandType.ASK
            "answer" -> EducationalCommandType.ANSWER
            else -> return CommandParseResult.Failure("Unknown command.")
        }

        val argument = unescape(match.groupValues[2])
        // This check runs after unescaping, so select("  ") is rejected.
        if (argument.isBlank()) {
            return CommandParseResult.Failure("Command argument cannot be empty.")
        }

        return CommandParseResult.Success(
            ParsedEducationalCommand(type = type, argument = argument)
        )
    }

    // Drops each backslash and keeps the character that follows it.
    private fun unescape(value: String): String {
        val builder = StringBuilder(value.length)
        var index = 0
        while (index < value.length) {
            val char = value[index]
            // A backslash with nothing after it is kept as is.
            if (char == '\\' && index + 1 < value.length) {
                builder.append(value[index + 1])
                index += 2
            } else {
                builder.append(char)
                index += 1
            }
        }
        return builder.toString()
    }
}
