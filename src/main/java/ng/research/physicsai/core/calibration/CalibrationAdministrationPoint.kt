package ng.research.physicsai.core.calibration

/** Point in the pre-test / post-test / retention workflow. */
enum class CalibrationAdministrationPoint {
    PRE_TEST,
    POST_TEST,
    RETENTION;

    /**
     * The when is exhaustive, so adding a point without a label will not compile.
     */
    fun displayLabel(): String = when (this) {
        PRE_TEST -> "Pre-test"
        POST_TEST -> "Post-test"
        RETENTION -> "Retention"
    }
}
