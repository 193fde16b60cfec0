/*
 * Lists the per-record outcomes that a sync attempt can report.
 */
package ng.research.physicsai.core.sync

enum class SyncRecordOutcome {
    ACCEPTED,
    ALREADY_RECEIVED,
    REJECTED,
    CONFLICT,
}
