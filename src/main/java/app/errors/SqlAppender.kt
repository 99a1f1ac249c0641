package app.errors

/**
 * String building and the error thrown after a halt that returned: the helpers that compiled
 * Kotlin string templates and `exitProcess` calls reduce to.
 */
object SqlAppender {
    @JvmStatic fun concat(first: String?, second: String?): String = first + second
    @JvmStatic fun join(first: String?, second: String?): String = first + second
    @JvmStatic fun merge(first: String?, second: String?): String = first + second

    @JvmStatic fun concatThree(first: String?, second: String?, third: String?): String = first + second + third
    @JvmStatic fun joinChecked(first: String?, second: String?, third: String?): String = first + second + third
    @JvmStatic fun append(first: String?, second: String?, third: String?): String = first + second + third

    /** A builder that already holds the three parts, for the caller to append the rest. */
    @JvmStatic fun buildLogPrefix(first: String?, second: String?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    /**
     * Ends the process with [code], as Kotlin's exitProcess does; System.exit should not return,
     * and if it does, the returned error, for the caller to throw, tells so.
     */
    @JvmStatic fun createExitError(code: Int, message: String): RuntimeException {
        System.exit(code)
        return RuntimeException(message)
    }
}
