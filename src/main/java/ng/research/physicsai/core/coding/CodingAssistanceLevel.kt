package ng.research.physicsai.core.coding

/** Configurable error guidance for coding tasks. */
enum class CodingAssistanceLevel {
    /**
     * Ordered from most to least guidance; NONE withholds every error detail.
     */
    FULL,
    BASIC,
    MINIMAL,
    NONE
}
