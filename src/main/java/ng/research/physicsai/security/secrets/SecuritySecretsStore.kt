/*
 * Keeps a recovery passphrase in encrypted shared preferences and decides which passphrase callers
 * get. resolveRecoveryPassphrase uses the stored value first. It falls back to the built-in
 * constant only when the constructor flag permits it, and otherwise fails.
 */
package ng.research.physicsai.security.secrets

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SecuritySecretsStore(
    context: Context,
    private val allowDebugFallback: Boolean
) {
    /**
     * Preference keys are encrypted with AES-256-SIV and values with AES-256-GCM, under a master
     * key built with the AES-256-GCM scheme.
     */
    private val prefs = EncryptedSharedPreferences.create(
        context.applicationContext,
        PREFS_NAME,
        MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun hasRecoveryPassphrase(): Boolean = prefs.contains(KEY_RECOVERY_PASSPHRASE)

    fun storeRecoveryPassphrase(passphrase: CharArray) {
        prefs.edit().putString(KEY_RECOVERY_PASSPHRASE, String(passphrase)).apply()
    }

    fun readRecoveryPassphrase(): CharArray? = prefs.getString(KEY_RECOVERY_PASSPHRASE, null)?.toCharArray()

    fun resolveRecoveryPassphrase(): CharArray {
        readRecoveryPassphrase()?.let { return it }
        // When nothing is stored and the flag is false, require throws IllegalArgumentException
        // with this setup message, so the constant below is never returned.
        require(allowDebugFallback) {
            "Recovery passphrase is not configured. Set it in Researcher Data → Security."
        }
        return DEBUG_FALLBACK_PASSPHRASE.toCharArray()
    }

    companion object {
        private const val PREFS_NAME = "physicsai_security_secrets"
        private const val KEY_RECOVERY_PASSPHRASE = "recovery_passphrase"
        const val DEBUG_FALLBACK_PASSPHRASE = "physics-ai-recovery"
    }
}
