package cleanup.overview

/** One answer of a FAQ entry's "was this helpful" block; [checked] once the user picked it. */
class FaqFeedbackOption(@JvmField var text: String) {
    @JvmField
    var checked: Boolean = false
}
