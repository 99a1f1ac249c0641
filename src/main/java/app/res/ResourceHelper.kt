package app.res

import resources.Strings

/** Resources of the running application; see [Strings]. */
object ResourceHelper {
    @JvmStatic
    fun color(resId: Int): Int = Strings.getColor(resId)
}
