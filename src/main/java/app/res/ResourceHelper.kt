package app.res

/** Resources of the running application; see [Strings]. */
object ResourceHelper {
    @JvmStatic
    fun color(resId: Int): Int = Strings.color(resId)
}
