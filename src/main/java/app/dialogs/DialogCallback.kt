package app.dialogs

/**
 * An upgrade dialog as its listener sees it: the language it is shown in and the plan variant
 * ("A" for a general update, anything else for a major one).
 */
interface DialogCallback {
    fun getLanguage(): String

    fun getVariant(): String

    /** The plan variant the dialog shows, as reported to analytics. */
    fun showType(): String = getVariant()

    fun show()

    fun onBackPressed()
}
