package app.text

object StringUtils {
    /**
     * The event key [key] followed by [value]. [name] names the value in the error thrown when it
     * is missing.
     */
    @JvmStatic
    fun getStringByKey(key: String, value: String?, name: String): String {
        requireNotNull(value) { "$name must not be null" }
        return key + value
    }
}
