/*
 * Wraps a participant identifier string that may not be blank; newId builds a fresh one from a
 * random UUID string.
 */
package ng.research.physicsai.core.identity

import java.util.UUID

@JvmInline
value class ParticipantId(val value: String) {
    init {
        require(value.isNotBlank()) { "Participant ID must not be blank" }
    }

    companion object {
        fun newId(): ParticipantId = ParticipantId(UUID.randomUUID().toString())
    }
}
