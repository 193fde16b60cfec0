/*
 * Builds an EncryptedSyncPackageRepository from the app container's database, sync outbox
 * repository and sync API client, creating a new instance on each call.
 */
package ng.research.physicsai.importpkg

import ng.research.physicsai.PhysicsAiApp

object ImportPackage {
    fun repository(app: PhysicsAiApp): EncryptedSyncPackageRepository = EncryptedSyncPackageRepository(
        app.container.database,
        app.container.syncOutboxRepository,
        app.container.syncApiClient,
    )
}
