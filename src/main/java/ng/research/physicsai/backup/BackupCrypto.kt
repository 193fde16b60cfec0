package ng.research.physicsai.backup

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Passphrase encryption of student backups and sync packages: AES-256-GCM under a key derived with
 * PBKDF2WithHmacSHA256 from the passphrase and a random salt. The text is one Base64 line (no
 * wrapping) of salt (16 bytes), nonce (12 bytes) and the ciphertext with its 128-bit tag, so a
 * wrong passphrase or an altered text fails the tag check and decrypt throws.
 */
object BackupCrypto {
    private const val SALT_BYTES = 16
    private const val NONCE_BYTES = 12
    private const val ITERATIONS = 120_000
    private val random = SecureRandom()

    fun encrypt(plaintext: String, passphrase: CharArray): String {
        val salt = ByteArray(SALT_BYTES).also(random::nextBytes)
        val nonce = ByteArray(NONCE_BYTES).also(random::nextBytes)
        val sealed = cipher(Cipher.ENCRYPT_MODE, passphrase, salt, nonce).doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(salt + nonce + sealed, Base64.NO_WRAP)
    }

    fun decrypt(encryptedBody: String, passphrase: CharArray): String {
        val bytes = Base64.decode(encryptedBody, Base64.DEFAULT)
        val salt = bytes.copyOfRange(0, SALT_BYTES)
        val nonce = bytes.copyOfRange(SALT_BYTES, SALT_BYTES + NONCE_BYTES)
        val sealedOffset = SALT_BYTES + NONCE_BYTES
        val plain = cipher(Cipher.DECRYPT_MODE, passphrase, salt, nonce).doFinal(bytes, sealedOffset, bytes.size - sealedOffset)
        return String(plain, Charsets.UTF_8)
    }

    private fun cipher(mode: Int, passphrase: CharArray, salt: ByteArray, nonce: ByteArray): Cipher {
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(passphrase, salt, ITERATIONS, 256)).encoded
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        }
    }
}
