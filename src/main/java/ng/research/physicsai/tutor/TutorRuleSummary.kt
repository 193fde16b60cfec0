/*
 * Holds a tutor rule's identifying metadata: id, name, rule type, workflow state, version number
 * and priority.
 */
package ng.research.physicsai.tutor

import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.core.tutor.TutorRuleType

data class TutorRuleSummary(
    val ruleId: String,
    val name: String,
    val ruleType: TutorRuleType,
    val workflowState: ContentWorkflowState,
    val ruleVersion: Int,
    val priority: Int,
)
