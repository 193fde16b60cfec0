/*
 * Names the pre-intervention, post-intervention and retention points when a self-efficacy measure
 * is given, and gives each a readable label.
 */
package ng.research.physicsai.core.selfefficacy

enum class SelfEfficacyAdministrationPoint {
    PRE_INTERVENTION,
    POST_INTERVENTION,
    RETENTION,
    ;

    fun displayLabel(): String =
        when (this) {
            PRE_INTERVENTION -> "Pre-intervention"
            POST_INTERVENTION -> "Post-intervention"
            RETENTION -> "Retention"
        }
}
