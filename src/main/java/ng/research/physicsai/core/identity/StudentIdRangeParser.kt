/*
 * Normalizes and validates student user IDs and turns range text such as PHY001-PHY050 into the
 * full list of zero-padded IDs. parseRange checks the text and returns a ParsedRange, which expand
 * then consumes. formatUserId builds a single ID with the same padding rule.
 */
package ng.research.physicsai.core.identity

import java.util.Locale

object StudentIdRangeParser {
    private val USER_ID_PATTERN = Regex("^[A-Z]+\\d+$")
    /**
     * Accepts a hyphen or an en dash with optional spaces around it, and letters of either case on
     * both sides.
     */
    private val RANGE_PATTERN = Regex("^([A-Za-z]+)(\\d+)\\s*[-\u2013]\\s*([A-Za-z]+)(\\d+)$")

    data class ParsedRange(
        val prefix: String,
        val start: Int,
        val end: Int,
        val width: Int
    )

    fun normalizeUserId(raw: String): String = raw.trim().uppercase(Locale.ROOT)

    fun isValidUserId(userId: String): Boolean = USER_ID_PATTERN.matches(normalizeUserId(userId))

    fun parseRange(raw: String): ParsedRange {
        val input = raw.trim()
        val match = RANGE_PATTERN.matchEntire(input)
            ?: throw IllegalArgumentException("Range must look like PHY001-PHY050")
        val (prefix1, startText, prefix2, endText) = match.destructured
        val prefix = prefix1.uppercase(Locale.ROOT)
        require(prefix == prefix2.uppercase(Locale.ROOT)) { "Range prefixes must match" }
        // toInt throws NumberFormatException for digit runs beyond the Int range.
        val start = startText.toInt()
        val end = endText.toInt()
        require(start <= end) { "Start ID must not exceed end ID" }
        require(end - start <= 500) { "Range may not exceed 500 accounts at once" }
        // The zero-padding width follows the digits written for the start ID.
        return ParsedRange(prefix = prefix, start = start, end = end, width = startText.length)
    }

    /**
     * For example, PHY8-PHY10 with width 1 gives PHY8, PHY9 and PHY10, because padStart only pads
     * and never truncates.
     */
    fun expand(range: ParsedRange): List<String> = (range.start..range.end).map { number ->
        "${range.prefix}${number.toString().padStart(range.width, '0')}"
    }

    fun formatUserId(prefix: String, number: Int, width: Int): String {
        return "${prefix.uppercase(Locale.ROOT)}${number.toString().padStart(width, '0')}"
    }
}
