/*
 * Persists the signed-in AuthSession and this device's identity in one encrypted preference file.
 * The device ID and sync token live beside the session fields, so clear wipes them as well. After
 * that, readOrCreateDeviceId mints a new ID. Writes use apply on a single editor, so each method's
 * keys change together.
 */
package ng.research.physicsai.security.session

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.util.UUID
import ng.research.physicsai.core.auth.AuthSession
import ng.research.physicsai.core.auth.UserRole

class SecureSessionStore(context: Context) {
    private val prefs = EncryptedSharedPreferences.create(
        context.applicationContext,
        PREFS_NAME,
        MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun read(): AuthSession? {
        // A missing role key means no session. An unrecognised stored role name also yields null
        // instead of throwing.
        if (!prefs.contains(KEY_ROLE)) return null
        val role = runCatching { UserRole.valueOf(prefs.getString(KEY_ROLE, "").orEmpty()) }.getOrNull() ?: return null
        // getString returns the supplied default when the key is absent, so a missing device ID
        // reads as an empty string here.
        val deviceId = prefs.getString(KEY_DEVICE_ID, "") ?: return null
        // Student and participant IDs stay null when not stored, and the login time falls back to
        // 0.
        return AuthSession(
            role = role,
            studentUserId = prefs.getString(KEY_STUDENT_USER_ID, null),
            participantId = prefs.getString(KEY_PARTICIPANT_ID, null),
            deviceId = deviceId,
            loggedInAtEpochMillis = prefs.getLong(KEY_LOGGED_IN_AT, 0L)
        )
    }

    /**
     * putString with a null value removes that key, so writing a session without a student or
     * participant ID erases any earlier one.
     */
    fun write(session: AuthSession) {
        prefs.edit()
            .putString(KEY_ROLE, session.role.name)
            .putString(KEY_STUDENT_USER_ID, session.studentUserId)
            .putString(KEY_PARTICIPANT_ID, session.participantId)
            .putString(KEY_DEVICE_ID, session.deviceId)
            .putLong(KEY_LOGGED_IN_AT, session.loggedInAtEpochMillis)
            .apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Returns the stored ID if there is one. Otherwise it generates a random UUID string and saves
     * it, so later calls return that same value until clear or assignNewDeviceId replaces it.
     */
    fun readOrCreateDeviceId(): String {
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    fun readDeviceSyncToken(): String? = prefs.getString(KEY_DEVICE_SYNC_TOKEN, null)

    fun writeDeviceSyncToken(token: String) {
        prefs.edit().putString(KEY_DEVICE_SYNC_TOKEN, token).apply()
    }

    fun clearDeviceSyncToken() {
        prefs.edit().remove(KEY_DEVICE_SYNC_TOKEN).apply()
    }

    /**
     * Replaces the stored device ID with a fresh random one and drops
     * its sync token.
     */
    fun assignNewDeviceId(): String {
        val next = UUID.randomUUID().toString()
        prefs.edit()
            .putString(KEY_DEVICE_ID, next)
            .remove(KEY_DEVICE_SYNC_TOKEN)
            .apply()
        return next
    }

    companion object {
        private const val PREFS_NAME = "physicsai_session"
        private const val KEY_ROLE = "role"
        private const val KEY_STUDENT_USER_ID = "student_user_id"
        private const val KEY_PARTICIPANT_ID = "participant_id"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_LOGGED_IN_AT = "logged_in_at"
        private const val KEY_DEVICE_SYNC_TOKEN = "device_sync_token"
    }
}
