/*
 * Builds the error text shown to a student from the error type, guidance level and raw detail,
 * revealing less detail as the level drops from FULL to NONE.
 */
package ng.research.physicsai.core.coding

object CodingGuidanceFormatter {

    fun format(
        errorType: CodingErrorType,
        level: CodingAssistanceLevel,
        rawDetail: String,
        contentId: String?
    ): String {
        // Successful attempts pass the detail through unchanged at every level.
        if (errorType == CodingErrorType.NONE) return rawDetail
        if (level == CodingAssistanceLevel.NONE) {
            return "Error recorded."
        }
        // The NONE branches inside this when cannot be reached after the early returns, but they
        // keep each when exhaustive.
        return when (level) {
            CodingAssistanceLevel.FULL -> when (errorType) {
                CodingErrorType.CODING_SYNTAX -> "Syntax error: $rawDetail"
                CodingErrorType.PHYSICS_CONTENT -> "Physics/content error: $rawDetail"
                CodingErrorType.NONE -> rawDetail
            }
            CodingAssistanceLevel.BASIC -> when (errorType) {
                CodingErrorType.CODING_SYNTAX -> "Syntax error. Check command format."
                // A null contentId becomes the words this item.
                CodingErrorType.PHYSICS_CONTENT ->
                    "Physics/content error. Review the lesson material for ${contentId ?: "this item"}."
                CodingErrorType.NONE -> rawDetail
            }
            CodingAssistanceLevel.MINIMAL -> when (errorType) {
                CodingErrorType.CODING_SYNTAX -> "Syntax error."
                CodingErrorType.PHYSICS_CONTENT -> "Content error."
                CodingErrorType.NONE -> rawDetail
            }
            CodingAssistanceLevel.NONE -> "Error recorded."
        }
    }
}
