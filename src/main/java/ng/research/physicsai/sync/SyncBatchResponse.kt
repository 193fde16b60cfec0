/*
 * Wraps the per-record outcomes returned for one sync batch.
 */
package ng.research.physicsai.sync

data class SyncBatchResponse(
    val outcomes: List<SyncBatchOutcome>
)
