/*
 * Derives password hashes with PBKDF2-HMAC-SHA256 and returns them as Base64 text, with random
 * salts of SALT_BYTES bytes. verify hashes a copy of the input and compares the result to the
 * stored string in a loop that does not stop at the first mismatch.
 */
package ng.research.physicsai.security

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class Pbkdf2PasswordHasher(
    private val iterations: Int = 120_000,
    private val keyLengthBits: Int = 256
) : PasswordHasher {

    private val secureRandom = SecureRandom()

    override fun generateSalt(): ByteArray {
        val salt = ByteArray(SALT_BYTES)
        secureRandom.nextBytes(salt)
        return salt
    }

    /**
     * With the default 256-bit key, the 32 derived bytes encode to a 44-character Base64 string.
     */
    override fun hash(plain: CharArray, salt: ByteArray): String {
        try {
            val spec = PBEKeySpec(plain, salt, iterations, keyLengthBits)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            val key = factory.generateSecret(spec).encoded
            return Base64.getEncoder().encodeToString(key)
        } finally {
            // The caller's array is zeroed in finally, even if key derivation throws, so callers
            // must not reuse it after this call.
            plain.fill('\u0000')
        }
    }

    override fun verify(plain: CharArray, salt: ByteArray, expectedHashBase64: String): Boolean {
        try {
            // hash zeroes the array it is given, so passing a copy keeps plain intact until the
            // finally block below clears it.
            val computed = hash(plain.copyOf(), salt)
            return constantTimeEquals(computed, expectedHashBase64)
        } finally {
            plain.fill('\u0000')
        }
    }

    private fun constantTimeEquals(a: String, b: String): Boolean {
        // Strings of unequal length return at once. For example, a 44-character stored hash never
        // matches a shorter one.
        if (a.length != b.length) return false
        var acc = 0
        for (i in a.indices) {
            // OR-ing each XOR means any differing character leaves acc nonzero, and every index is
            // visited either way.
            acc = acc or (a[i].code xor b[i].code)
        }
        return acc == 0
    }

    companion object {
        const val SALT_BYTES: Int = 16
    }
}
