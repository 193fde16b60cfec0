/*
 * Declares suspend operations for storing coding command events and for counting and listing them
 * by participant and by content item.
 */
package ng.research.physicsai.database

interface CodingCommandEventDao {
    suspend fun insert(entity: CodingCommandEventEntity)

    suspend fun listAll(): List<CodingCommandEventEntity>

    suspend fun countForParticipant(participantId: String): Int

    suspend fun countFailuresForContent(participantId: String, contentId: String): Int

    suspend fun recentForParticipant(participantId: String, limit: Int): List<CodingCommandEventEntity>
}
