// Stand-in for the on-device ML Kit image labeler's options, which no registry here serves (only
// Maven Central is reachable; com.google.mlkit is refused). They hold the option and run no model.
package u9

/** Options of the image labeler: labels below [confidenceThreshold] are dropped. */
class LabelerOptions private constructor(val confidenceThreshold: Float) {

    /** Builds [LabelerOptions]; the threshold must lie in 0..1, as ML Kit requires. */
    class Builder {
        private var confidenceThreshold = 0.5f

        fun setConfidenceThreshold(threshold: Float): Builder {
            require(threshold in 0f..1f) { "Confidence Threshold should be in range [0.0f, 1.0f]." }
            confidenceThreshold = threshold
            return this
        }

        fun build(): LabelerOptions = LabelerOptions(confidenceThreshold)
    }
}
