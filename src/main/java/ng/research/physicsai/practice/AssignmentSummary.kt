/*
 * Holds an assignment's ID and title, its lesson's ID and title, and instructions.
 */
package ng.research.physicsai.practice

data class AssignmentSummary(
    val assignmentId: String,
    val lessonId: String,
    val lessonTitle: String,
    val title: String,
    val instructions: String,
)
