/*
 * Supplies the statement and bindings that SyncOutboxDao_Impl.update runs, overwriting all fifteen
 * columns of the row whose outboxId matches the entity's outboxId.
 */
package ng.research.physicsai.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION", "UNUSED_PARAMETER")
internal class SyncOutboxUpdateAdapter : EntityDeleteOrUpdateAdapter<SyncOutboxEntity>() {
  /**
   * OR ABORT makes a constraint violation undo this statement and raise an error, unlike the
   * insert adapter, which ignores conflicts. An outboxId with no stored row matches nothing and
   * changes no row.
   */
  protected override fun createQuery(): String = "UPDATE OR ABORT `sync_outbox` SET `outboxId` = ?,`recordId` = ?,`entityTable` = ?,`recordType` = ?,`participantId` = ?,`deviceId` = ?,`payloadJson` = ?,`payloadChecksumSha256` = ?,`syncState` = ?,`createdAtEpochMillis` = ?,`updatedAtEpochMillis` = ?,`lastSyncAttemptAtEpochMillis` = ?,`syncAttemptCount` = ?,`lastSyncError` = ?,`serverAcknowledgedAtEpochMillis` = ? WHERE `outboxId` = ?"

  /**
   * Positions 1 to 15 mirror the SET list and bind exactly as the insert adapter does, so a new
   * column must be added to both adapters in the same order.
   */
  protected override fun bind(statement: SQLiteStatement, entity: SyncOutboxEntity) {
    statement.bindText(1, entity.outboxId)
    statement.bindText(2, entity.recordId)
    statement.bindText(3, entity.entityTable)
    statement.bindText(4, entity.recordType)
    val _tmpParticipantId: String? = entity.participantId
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
    // Position 16 is the WHERE key. Position 1 binds the same outboxId, so the key is rewritten to
    // its own value and never changes, which means this adapter cannot change a row's outboxId.
    statement.bindText(16, entity.outboxId)
  }
}
