package resources

/** The app's texts by resource id, for the junk scanners' log lines (see [Strings]). */
object ResourceHelper {
    @JvmStatic
    fun getString(resId: Int): String = Strings.getString(resId)
}
