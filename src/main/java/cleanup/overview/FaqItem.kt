package cleanup.overview

/**
 * One entry of the instructions (FAQ) list: an icon, a title, the answer text (with line breaks
 * and bold marks), whether it is expanded, and an optional feedback block with its question and
 * answer options.
 */
class FaqItem {
    var id: Int = 0
    var iconRes: Int = 0
    var title: String = ""
    var content: String = ""
    var expanded: Boolean = false
    var optionsTitle: String = ""
    val options: ArrayList<FaqFeedbackOption> = ArrayList()

    val iconResId: Int get() = iconRes

    val titleString: String get() = title

    val message: String get() = content

    val feedbackTitle: String get() = optionsTitle

    val feedbackOptions: ArrayList<FaqFeedbackOption> get() = options
}
