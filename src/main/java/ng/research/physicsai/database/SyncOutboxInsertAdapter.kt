/*
 * Supplies the insert statement and column bindings that SyncOutboxDao_Impl.insert runs for each
 * SyncOutboxEntity, writing all fifteen columns into one row.
 */
package ng.research.physicsai.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION", "UNUSED_PARAMETER")
internal class SyncOutboxInsertAdapter : EntityInsertAdapter<SyncOutboxEntity>() {
  /**
   * OR IGNORE turns a conflicting row, such as a repeated outboxId, into a silent no-op that
   * leaves the existing row unchanged.
   */
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `sync_outbox` (`outboxId`,`recordId`,`entityTable`,`recordType`,`participantId`,`deviceId`,`payloadJson`,`payloadChecksumSha256`,`syncState`,`createdAtEpochMillis`,`updatedAtEpochMillis`,`lastSyncAttemptAtEpochMillis`,`syncAttemptCount`,`lastSyncError`,`serverAcknowledgedAtEpochMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder numbers follow the column list in createQuery, so a new column must be added to
   * both in the same position.
   */
  protected override fun bind(statement: SQLiteStatement, entity: SyncOutboxEntity) {
    statement.bindText(1, entity.outboxId)
    statement.bindText(2, entity.recordId)
    statement.bindText(3, entity.entityTable)
    statement.bindText(4, entity.recordType)
    val _tmpParticipantId: String? = entity.participantId
    // Nullable properties bind SQL NULL explicitly, and positions 12, 14 and 15 follow the same
    // pattern.
    if (_tmpParticipantId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpParticipantId)
    }
    statement.bindText(6, entity.deviceId)
    statement.bindText(7, entity.payloadJson)
    statement.bindText(8, entity.payloadChecksumSha256)
    statement.bindText(9, entity.syncState)
    statement.bindLong(10, entity.createdAtEpochMillis)
    statement.bindLong(11, entity.updatedAtEpochMillis)
    val _tmpLastSyncAttemptAtEpochMillis: Long? = entity.lastSyncAttemptAtEpochMillis
    if (_tmpLastSyncAttemptAtEpochMillis == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmpLastSyncAttemptAtEpochMillis)
    }
    // The Int count widens to the Long that bindLong takes without losing any value.
    statement.bindLong(13, entity.syncAttemptCount.toLong())
    val _tmpLastSyncError: String? = entity.lastSyncError
    if (_tmpLastSyncError == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpLastSyncError)
    }
    val _tmpServerAcknowledgedAtEpochMillis: Long? = entity.serverAcknowledgedAtEpochMillis
    if (_tmpServerAcknowledgedAtEpochMillis == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpServerAcknowledgedAtEpochMillis)
    }
  }
}
