/*
 * Carries one package's identifier, its encrypted body as text, and a record count.
 */
package ng.research.physicsai.importpkg

data class EncryptedPackageExport(
    val packageId: String,
    val encryptedBody: String,
    val recordCount: Int,
)
