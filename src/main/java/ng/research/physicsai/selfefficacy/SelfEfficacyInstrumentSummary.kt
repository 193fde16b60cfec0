/*
 * Describes one self-efficacy instrument: its ID, title, version number, workflow state,
 * administration point and scoring rule, the last held as a plain string.
 */
package ng.research.physicsai.selfefficacy

import ng.research.physicsai.core.selfefficacy.SelfEfficacyAdministrationPoint
import ng.research.physicsai.core.selfefficacy.SelfEfficacyWorkflowState

data class SelfEfficacyInstrumentSummary(
    val instrumentId: String,
    val title: String,
    val instrumentVersion: Int,
    val workflowState: SelfEfficacyWorkflowState,
    val administrationPoint: SelfEfficacyAdministrationPoint,
    val scoringRule: String
)
