/*
 * One tutor rule: optional topic and lesson scope, a priority, and JSON condition and action text.
 */
package ng.research.physicsai.core.tutor

data class TutorRuleDefinition(
    val ruleId: String,
    val name: String,
    val ruleVersion: Int,
    val ruleType: TutorRuleType,
    val topicId: String?,
    val lessonId: String?,
    val priority: Int,
    val conditionJson: String,
    val actionJson: String
)
