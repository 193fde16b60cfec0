/*
 * Lets callers supply the time; system reads the JVM wall clock in epoch milliseconds.
 */
package ng.research.physicsai.core.time

fun interface AppClock {
    fun nowEpochMillis(): Long

    companion object {
        val system: AppClock = AppClock { java.lang.System.currentTimeMillis() }
    }
}
