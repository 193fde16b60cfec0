/*
 * Fills the audit list with up to 50 recent audit rows from the repository and shows the
 * empty-state text only when none come back.
 */
package ng.research.physicsai.researcher.ui

import android.view.View

import ng.research.physicsai.PhysicsAiApp

internal suspend fun ResearcherMoreTabFragment.runLoadAuditLogs(app: PhysicsAiApp) {
    val rows = app.container.auditRepository.listRecent(50)
    auditLogAdapter.submitList(rows)
    binding?.researcherAuditEmptyText?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
}
