package app.res

import resources.Strings

/** Strings of the running application; see [Strings]. */
object ResourceStrings {
    @JvmStatic
    fun get(resId: Int): String = Strings.getString(resId)
}
