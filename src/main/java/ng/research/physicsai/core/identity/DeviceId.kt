/*
 * Wraps a device identifier string, rejecting blank values at construction; newId makes one from a
 * random UUID.
 */
package ng.research.physicsai.core.identity

import java.util.UUID

@JvmInline
value class DeviceId(val value: String) {
    init {
        require(value.isNotBlank()) { "Device ID must not be blank" }
    }

    companion object {
        fun newId(): DeviceId = DeviceId(UUID.randomUUID().toString())
    }
}
