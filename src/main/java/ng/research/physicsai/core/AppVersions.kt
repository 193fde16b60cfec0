package ng.research.physicsai.core

/**
 * Central version and identifier definitions used across the app.
 */
object AppVersions {
    /** Visible app / build label. */
    const val APP_VERSION_NAME = "0.20.0-stage20"

    /** Schema version. */
    const val SCHEMA_VERSION = 17

    /** Version of the sync protocol. */
    const val SYNC_PROTOCOL_VERSION = 1

    /** Default study identifier placeholder. */
    const val STUDY_ID_PLACEHOLDER = "STUDY-PHYSICS-AI"
}
