/*
 * Counts from one sync pass: batch size and per-status outcome tallies.
 */
package ng.research.physicsai.sync

data class SyncRunResult(val attempted: Int, val accepted: Int, val alreadyReceived: Int, val failed: Int, val conflicts: Int)
