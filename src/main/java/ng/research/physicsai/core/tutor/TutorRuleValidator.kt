/*
 * Checks tutor rules before use and reports problems as severity-tagged issues instead of
 * throwing. validate checks one rule's required text fields and both JSON payloads, reusing the
 * engine's action parser. validateSet collects each rule's issues and adds a warning when rules
 * with the same priority share identical condition text.
 */
package ng.research.physicsai.core.tutor

import org.json.JSONObject

object TutorRuleValidator {
    fun validate(rule: TutorRuleDefinition): List<Issue> {
        val issues = mutableListOf<Issue>()
        if (rule.ruleId.isBlank()) issues.add(Issue("ERROR", "Rule ID is required."))
        if (rule.name.isBlank()) issues.add(Issue("ERROR", "Rule name is required."))
        // Each payload is parsed on its own, so one rule can collect several errors at once.
        val condition = runCatching { JSONObject(rule.conditionJson) }.getOrNull()
        if (condition == null) issues.add(Issue("ERROR", "Condition JSON is invalid."))
        val action = runCatching { JSONObject(rule.actionJson) }.getOrNull()
        if (action == null) issues.add(Issue("ERROR", "Action JSON is invalid."))
        val parsed = runCatching { TutorRuleEngine.parseAction(rule.actionJson) }.getOrNull()
        // Invalid action JSON also fails this check, because parseAction then returns an empty
        // result, so a bad action reports two errors.
        if (parsed == null || (parsed.messages.isEmpty() && parsed.recommendLessonId == null)) {
            issues.add(Issue("ERROR", "Action must include a message or lesson recommendation."))
        }
        return issues
    }

    fun validateSet(rules: List<TutorRuleDefinition>): List<Issue> {
        val issues = mutableListOf<Issue>()
        rules.forEach { rule -> issues.addAll(validate(rule)) }
        val duplicatePriorities = rules.groupBy { it.priority }.filter { it.value.size > 1 }
        duplicatePriorities.forEach { (priority, group) ->
            val conditions = group.map { it.conditionJson }
            // Only identical condition strings count as overlapping; the same JSON written with a
            // different key order or spacing is not flagged.
            if (conditions.distinct().size < conditions.size) {
                issues.add(
                    Issue(
                        "WARNING",
                        "Priority $priority has rules with overlapping conditions."
                    )
                )
            }
        }
        return issues
    }

    data class Issue(val severity: String, val message: String)
}
