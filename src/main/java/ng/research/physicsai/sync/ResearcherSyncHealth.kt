/*
 * Groups six integer counts covering participants, devices, records, conflicts, rejections and
 * today's syncs.
 */
package ng.research.physicsai.sync

data class ResearcherSyncHealth(
    val participants: Int,
    val activeDevices: Int,
    val masterRecords: Int,
    val conflicts: Int,
    val rejected: Int,
    val syncedToday: Int
)
