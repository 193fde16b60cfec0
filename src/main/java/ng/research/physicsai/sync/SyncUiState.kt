/*
 * The four sync states a UI can show, as chosen by SyncUiMapper.
 */
package ng.research.physicsai.sync

enum class SyncUiState { OFFLINE, PENDING, SYNCED, CONFLICT }
