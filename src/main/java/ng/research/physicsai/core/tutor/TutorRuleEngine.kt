/*
 * Picks the first matching tutor rule for a learner context and turns its action JSON into
 * messages and a recommendation. evaluate sorts the rules by priority and asks matches about each
 * one. The first rule that passes returns at once, and if none passes the result is NONE. matches
 * rejects a rule whose condition JSON does not parse, then applies field-level topic or lesson
 * scoping, then each optional condition key. parseAction is public and is also used by the
 * validator.
 */
package ng.research.physicsai.core.tutor

import org.json.JSONArray
import org.json.JSONObject

object TutorRuleEngine {
    fun evaluate(
        context: TutorEvaluationContext,
        rules: List<TutorRuleDefinition>
    ): TutorEvaluationResult {
        // Lower priority values are tried first; sortedBy is stable, so rules with equal priority
        // keep their input order, and that order decides ties.
        val ordered = rules.sortedBy { it.priority }
        ordered.forEach { rule ->
            if (matches(context, rule)) {
                return TutorEvaluationResult(
                    matchedRuleId = rule.ruleId,
                    ruleVersion = rule.ruleVersion,
                    ruleType = rule.ruleType,
                    action = parseAction(rule.actionJson)
                )
            }
        }
        return TutorEvaluationResult.NONE
    }

    private fun matches(context: TutorEvaluationContext, rule: TutorRuleDefinition): Boolean {
        // A condition that fails to parse makes the rule not match instead of throwing.
        val condition = runCatching { JSONObject(rule.conditionJson) }.getOrNull() ?: return false
        // A null scoping field lets the rule apply to any topic or lesson; the condition JSON can
        // repeat the same checks.
        if (rule.topicId != null && context.topicId != rule.topicId) return false
        if (rule.lessonId != null && context.lessonId != rule.lessonId) return false
        if (condition.has("topicId") && context.topicId != condition.optString("topicId")) return false
        if (condition.has("lessonId") && context.lessonId != condition.optString("lessonId")) return false
        // The score bounds are inclusive: with maxLatestScorePercent 50, a score of 50 still
        // matches and 51 fails.
        if (condition.has("maxLatestScorePercent") &&
            context.latestScorePercent > condition.getInt("maxLatestScorePercent")) {
            return false
        }
        if (condition.has("minLatestScorePercent") &&
            context.latestScorePercent < condition.getInt("minLatestScorePercent")) {
            return false
        }
        if (condition.has("minAttemptCount") && context.attemptCount < condition.getInt("minAttemptCount")) {
            return false
        }
        if (condition.has("misconceptionTag") &&
            context.misconceptionTag != condition.optString("misconceptionTag")) {
            return false
        }
        return true
    }

    fun parseAction(actionJson: String): TutorActionResult {
        // Action JSON that fails to parse yields an empty default result rather than an error.
        val json = runCatching { JSONObject(actionJson) }.getOrNull() ?: return TutorActionResult()
        val messages = mutableListOf<String>()
        // The single message goes first, then the nonblank entries of the messages array; blank
        // strings are dropped.
        val single = json.optString("message")
        if (single.isNotBlank()) messages.add(single)
        val array: JSONArray? = json.optJSONArray("messages")
        if (array != null) {
            for (index in 0 until array.length()) {
                val item = array.optString(index)
                if (item.isNotBlank()) messages.add(item)
            }
        }
        // Blank or absent optional fields become null, so callers only need null checks.
        return TutorActionResult(
            messages = messages,
            recommendLessonId = json.optString("recommendLessonId").ifBlank { null },
            workedExampleTitle = json.optString("workedExampleTitle").ifBlank { null }
        )
    }
}
