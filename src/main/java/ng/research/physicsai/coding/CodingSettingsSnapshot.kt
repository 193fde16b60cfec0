/*
 * Bundles the coding mode flag, the assistance level and the assessment-integrity flag into one
 * immutable value.
 */
package ng.research.physicsai.coding

import ng.research.physicsai.core.coding.CodingAssistanceLevel

data class CodingSettingsSnapshot(
    val codingModeEnabled: Boolean,
    val assistanceLevel: CodingAssistanceLevel,
    val assessmentIntegrityModeActive: Boolean
)
