/*
 * Chooses the guidance level for coding errors, where an active assessment integrity mode forces
 * NONE over the configured level.
 */
package ng.research.physicsai.core.coding

object CodingAssistancePolicy {

    fun effectiveLevel(
        configured: CodingAssistanceLevel,
        assessmentIntegrityActive: Boolean
    ): CodingAssistanceLevel =
        if (assessmentIntegrityActive) {
            CodingAssistanceLevel.NONE
        } else {
            configured
        }
}
