/*
 * Describes one record's result within a sync batch, with an optional message.
 */
package ng.research.physicsai.sync

data class SyncBatchOutcome(
    val recordId: String,
    val status: String,
    val message: String?
)
