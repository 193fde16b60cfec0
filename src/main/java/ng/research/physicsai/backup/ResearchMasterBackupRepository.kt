package ng.research.physicsai.backup

import ng.research.physicsai.sync.MasterBackupResponse
import ng.research.physicsai.sync.MasterRestoreResponse
import ng.research.physicsai.sync.SyncApiClient

/**
 * The researcher's master backup, restore and replacement-device authorization, all held by the
 * study server and reached through the shared API client with a researcher token.
 */
class ResearchMasterBackupRepository(
    private val apiClient: SyncApiClient,
) {
    suspend fun exportMasterBackup(researcherToken: String): MasterBackupResponse =
        apiClient.exportMasterBackup(researcherToken)

    suspend fun restoreMasterBackup(researcherToken: String, payloadJson: String): MasterRestoreResponse =
        apiClient.restoreMasterBackup(researcherToken, payloadJson)

    suspend fun authorizeDeviceReplacement(researcherToken: String, participantId: String, newDeviceId: String): String =
        apiClient.authorizeDeviceReplacement(researcherToken, participantId, newDeviceId)
}
