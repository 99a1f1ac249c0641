package checks

/** Argument checks whose failure message names the offending value. */
object OffsetFactory {
    /**
     * Throws IllegalArgumentException when [expression] is false, with [template] formatted with
     * [value] (its first %s), as "Out of range: 65536".
     */
    @JvmStatic
    fun checkArgument(value: Long, template: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(template.replaceFirst("%s", value.toString()))
        }
    }
}
