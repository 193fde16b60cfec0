/*
 * Names the three assessment types and maps each to its user-facing label.
 */
package ng.research.physicsai.core.assessment

enum class AssessmentType {
    PRE_TEST,
    POST_TEST,
    RETENTION;

    fun displayLabel(): String =
        when (this) {
            PRE_TEST -> "Pre-test"
            POST_TEST -> "Post-test"
            RETENTION -> "Retention test"
        }
}
