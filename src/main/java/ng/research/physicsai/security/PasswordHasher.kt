package ng.research.physicsai.security

/**
 * Hashes and verifies passwords with a per-user salt.
 * Plaintext password input must be treated as volatile memory wrapped in [CharArray] for later zeroing.
 */
interface PasswordHasher {
    fun generateSalt(): ByteArray
    /**
     * Implementations may zero plain, so callers must not reuse it afterwards.
     */
    fun hash(plain: CharArray, salt: ByteArray): String
    fun verify(plain: CharArray, salt: ByteArray, expectedHashBase64: String): Boolean
}
