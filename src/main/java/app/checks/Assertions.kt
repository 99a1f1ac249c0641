package app.checks

/** Precondition checks that throw as soon as a caller passes what it must not. */
object Assertions {
    /** Throws IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }

    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    /** [reference] itself, or a NullPointerException when it is null. */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
