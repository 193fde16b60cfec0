/*
 * Offers one entry point that hands scheduling straight to SyncScheduler.
 */
package ng.research.physicsai.sync

import android.content.Context

object SyncPackage {
    fun schedule(context: Context) {
        SyncScheduler.schedule(context)
    }
}
