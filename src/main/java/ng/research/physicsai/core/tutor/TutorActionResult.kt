/*
 * Holds a tutor response: messages, an optional recommended lesson and a worked-example title.
 */
package ng.research.physicsai.core.tutor

data class TutorActionResult(
    val messages: List<String> = emptyList(),
    val recommendLessonId: String? = null,
    val workedExampleTitle: String? = null,
)
