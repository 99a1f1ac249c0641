package app.rateconfig

/**
 * How the rate and feedback dialogs look and where feedback goes: the layout direction
 * ([isRtlEnable] for the current language, [isRtlSupported] when the app supports it at all),
 * the language tag of the texts ([local]), the address the feedback is sent to or opened
 * ([emailTo]), the dialog [title], and whether low ratings lead to the in-dialog feedback form
 * ([feedback]; off when the store's own review flow is used).
 */
class RateConfig {
    var isRtlEnable: Boolean = false
    var isRtlSupported: Boolean = false
    var local: String = ""
    var emailTo: String = ""
    var title: String = ""
    var feedback: Boolean = true

    override fun toString(): String =
        "RateConfig(title=$title, local=$local, feedback=$feedback, rtl=$isRtlEnable/$isRtlSupported)"
}
