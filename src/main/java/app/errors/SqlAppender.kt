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
     * The error to throw when a call that must end the process (System.exit) returned; [code] is
     * the exit code that was asked for.
     */
    @JvmStatic fun createException(code: Int, message: String): RuntimeException =
        RuntimeException(if (code == 0) message else "$message (exit code $code)")

    @JvmStatic fun createThrowable(code: Int, message: String): RuntimeException = createException(code, message)
    @JvmStatic fun newError(code: Int, message: String): RuntimeException = createException(code, message)
    @JvmStatic fun createExitError(code: Int, message: String): RuntimeException = createException(code, message)
    @JvmStatic fun illegalState(code: Int, message: String): RuntimeException = createException(code, message)
    @JvmStatic fun fail(code: Int, message: String): RuntimeException = createException(code, message)
    @JvmStatic fun exitWithError(code: Int, message: String): RuntimeException = createException(code, message)
}
