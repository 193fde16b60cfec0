/*
 * Describes one lesson video by its title, local file name and duration in seconds.
 */
package ng.research.physicsai.content

data class LessonVideo(
    val title: String,
    val localFileName: String,
    val durationSeconds: Int
)
