package ng.research.physicsai.importpkg

/** Summary of merging an encrypted package. */
data class ImportMergeResult(
    val packageId: String,
    val recordsExamined: Int,
    val newRecords: Int,
    val alreadyKnown: Int,
    val conflicts: Int,
    val rejected: Int,
    val participantIds: List<String>,
)
