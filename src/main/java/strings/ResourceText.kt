package strings

import resources.Strings

/** The app's texts by resource id (see [Strings]). */
object ResourceText {
    @JvmStatic
    fun getString(resId: Int): String = Strings.getString(resId)
}
