/*
 * Holds one assignment's title and instructions together as an immutable value.
 */
package ng.research.physicsai.content

data class LessonAssignment(val title: String, val instructions: String)
