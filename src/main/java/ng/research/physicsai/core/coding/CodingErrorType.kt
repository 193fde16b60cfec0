package ng.research.physicsai.core.coding

/** How a student submission failed. */
enum class CodingErrorType {
    /**
     * NONE means no failure; the formatter returns the detail unchanged at every level.
     */
    NONE,
    CODING_SYNTAX,
    PHYSICS_CONTENT
}
