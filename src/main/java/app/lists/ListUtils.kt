package app.lists

/** Collection checks. */
object ListUtils {
    @JvmStatic
    fun isNullOrEmpty(items: Collection<*>?): Boolean = items == null || items.isEmpty()
}
