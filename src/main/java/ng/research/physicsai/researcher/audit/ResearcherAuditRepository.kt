/*
 * Records researcher audit entries and reads them back through the database's audit log DAO,
 * giving each logged entry a random UUID and the injected clock's current time.
 */
package ng.research.physicsai.researcher.audit

import java.util.UUID
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.ResearcherAuditLogEntity

class ResearcherAuditRepository(
    private val database: PhysicsAiDatabase,
    private val clock: AppClock = AppClock.system,
) {
    /**
     * Each call inserts a new row, and a null detail or deviceId is stored as an empty string, so
     * a later read cannot tell a missing value from a blank one.
     */
    suspend fun log(operation: String, detail: String?, deviceId: String?) {
        database.researcherAuditLogDao().insert(
            entity = ResearcherAuditLogEntity(
                logId = UUID.randomUUID().toString(),
                operation = operation,
                detail = detail.orEmpty(),
                deviceId = deviceId.orEmpty(),
                timestampEpochMillis = clock.nowEpochMillis(),
            ),
        )
    }

    suspend fun count(): Int = database.researcherAuditLogDao().count()
    suspend fun listRecent(limit: Int = 100): List<ResearcherAuditLogEntity> = database.researcherAuditLogDao().listRecent(limit)
}
