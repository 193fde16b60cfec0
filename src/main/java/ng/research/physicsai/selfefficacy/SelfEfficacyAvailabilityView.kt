/*
 * Carries what a screen needs about one self-efficacy instrument: its administration point, latest
 * session status and derived score (both nullable), and a start flag.
 */
package ng.research.physicsai.selfefficacy

import ng.research.physicsai.core.selfefficacy.SelfEfficacyAdministrationPoint
import ng.research.physicsai.core.selfefficacy.SelfEfficacySessionStatus

data class SelfEfficacyAvailabilityView(
    val instrumentId: String,
    val title: String,
    val administrationPoint: SelfEfficacyAdministrationPoint,
    val latestStatus: SelfEfficacySessionStatus?,
    val derivedScoreValue: Int?,
    val canStart: Boolean
)
