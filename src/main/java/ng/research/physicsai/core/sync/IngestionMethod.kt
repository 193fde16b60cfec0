/*
 * Lists the ways that incoming records can be ingested.
 */
package ng.research.physicsai.core.sync

enum class IngestionMethod {
    AUTO_SYNC,
    MANUAL_PACKAGE,
    RECOVERY,
}
