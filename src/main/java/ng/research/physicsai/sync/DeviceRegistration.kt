/*
 * Pairs a device token with its participant and device identifiers.
 */
package ng.research.physicsai.sync

data class DeviceRegistration(
    val deviceToken: String,
    val participantId: String,
    val deviceId: String
)
