/*
 * Routes recovery-passphrase reads and writes through the secrets store and records audit entries
 * for them. Passphrase storage and the passphrase read on the no-recovery-passphrase path are both
 * logged with the given device id. logExport writes entries for operations the caller names.
 */
package ng.research.physicsai.security

import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.security.secrets.SecuritySecretsStore

class SecurityAuditService(
    private val auditRepository: ResearcherAuditRepository,
    private val secretsStore: SecuritySecretsStore
) {
    /**
     * Both branches read the stored passphrase. When no recovery passphrase exists, the read is
     * logged for this device once it has succeeded.
     */
    suspend fun resolveExportPassphrase(deviceId: String): CharArray {
        return if (secretsStore.hasRecoveryPassphrase()) {
            secretsStore.resolveRecoveryPassphrase()
        } else {
            val passphrase = secretsStore.resolveRecoveryPassphrase()
            auditRepository.log(
                "DEBUG_DEFAULT_PASSPHRASE_USED",
                "Using debug fallback recovery passphrase",
                deviceId
            )
            passphrase
        }
    }

    suspend fun storeRecoveryPassphrase(passphrase: CharArray, deviceId: String) {
        // The audit entry is written only after the store returns. If storing throws, nothing is
        // logged.
        secretsStore.storeRecoveryPassphrase(passphrase)
        auditRepository.log(
            "RECOVERY_PASSPHRASE_UPDATED",
            "Recovery export passphrase updated",
            deviceId
        )
    }

    suspend fun logExport(operation: String, detail: String, deviceId: String) {
        // The operation and detail are passed to the repository unchanged.
        auditRepository.log(operation, detail, deviceId)
    }
}
