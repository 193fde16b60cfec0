/*
 * Wraps a student user ID string; blank values are rejected on construction.
 */
package ng.research.physicsai.core.identity

@JvmInline
value class StudentUserId(val value: String) {
    init {
        require(value.isNotBlank()) { "Student User ID must not be blank" }
    }
}
