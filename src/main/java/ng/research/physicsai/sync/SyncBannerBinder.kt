/*
 * Fills a status banner's title, body and accessibility description for a sync state, taking all
 * text from string resources.
 */
package ng.research.physicsai.sync

import ng.research.physicsai.R
import ng.research.physicsai.databinding.ComponentStatusBannerBinding

object SyncBannerBinder {
    fun bind(
        banner: ComponentStatusBannerBinding,
        state: SyncUiState,
        pendingCount: Int,
        conflictCount: Int
    ) {
        val context = banner.root.context
        // Only PENDING formats pendingCount and only CONFLICT formats conflictCount; other states
        // ignore both counts, and with no else branch a new state needs its own case here.
        val (title, body) = when (state) {
            SyncUiState.OFFLINE -> context.getString(R.string.sync_banner_offline) to context.getString(R.string.sync_banner_offline_body)
            SyncUiState.PENDING -> context.getString(R.string.sync_banner_pending) to context.getString(R.string.sync_banner_pending_body, pendingCount)
            SyncUiState.SYNCED -> context.getString(R.string.sync_banner_synced) to context.getString(R.string.sync_banner_synced_body)
            SyncUiState.CONFLICT -> context.getString(R.string.sync_banner_conflict) to context.getString(R.string.sync_banner_conflict_body, conflictCount)
        }
        banner.statusBannerTitle.text = title
        banner.statusBannerBody.text = body
        // Joins title and body with a period so screen readers announce both together.
        banner.root.contentDescription = "$title. $body"
    }
}
