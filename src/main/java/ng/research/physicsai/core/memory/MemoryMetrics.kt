/*
 * Tracks device memory use in megabytes for diagnostics. recordStartup and recordSample read used
 * memory from ActivityManager and fold it into a running peak. recordTrimLevel stores the latest
 * trim level, and summary formats all of these alongside current heap use. State is held in
 * atomics, so any thread may record or read.
 */
package ng.research.physicsai.core.memory

import android.app.ActivityManager
import android.content.Context
import java.util.concurrent.atomic.AtomicLong

object MemoryMetrics {
    /**
     * A value of -1 means recordStartup has not run yet; lastTrim uses the same marker until a
     * level is recorded.
     */
    private val startupUsed = AtomicLong(-1L)
    private val peakUsed = AtomicLong(0L)
    private val lastTrim = AtomicLong(-1L)

    fun startupUsedMb(): Long = startupUsed.get()

    fun peakUsedMb(): Long = peakUsed.get()

    fun lastTrimLevel(): Int = lastTrim.get().toInt()

    fun recordStartup(context: Context) {
        val used = usedMemoryMb(context)
        startupUsed.set(used)
        // The startup reading also counts toward the peak, so the peak is at least the startup
        // value afterwards.
        peakUsed.updateAndGet { current -> maxOf(current, used) }
    }

    fun recordSample(context: Context) {
        val used = usedMemoryMb(context)
        peakUsed.updateAndGet { current -> maxOf(current, used) }
    }

    fun recordTrimLevel(level: Int) {
        lastTrim.set(level.toLong())
    }

    fun summary(context: Context): String {
        val runtime = Runtime.getRuntime()
        // Heap in use is allocated minus free; for example, 64 MiB total with 16 MiB free gives
        // 48.
        val heapUsedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
        return buildString {
            append("processUsedMb=").append(usedMemoryMb(context))
            append(" heapUsedMb=").append(heapUsedMb)
            append(" startupUsedMb=").append(startupUsed.get())
            append(" peakUsedMb=").append(peakUsed.get())
            append(" lastTrimLevel=").append(lastTrim.get())
        }
    }

    private fun usedMemoryMb(context: Context): Long {
        val info = ActivityManager.MemoryInfo()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getMemoryInfo(info)
        val total = info.totalMem / 1048576L
        val avail = info.availMem / 1048576L
        // This is device-wide total minus available memory, clamped so it is never negative.
        return (total - avail).coerceAtLeast(0L)
    }
}
