package gallery.hidepictures.photovault.lockgallery.zl.fragments

/**
 * The security question chosen while setting up password recovery: its type (-1 when none),
 * the question text and the user's answer. It is handed from one recovery step to the next and
 * written to the settings when the flow finishes.
 */
data class RecoveryInfo(
    val type: Int,
    val question: String,
    val answer: String,
)
