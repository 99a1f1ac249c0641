package logging

/** A caught failure, logged and recorded as a non-fatal (see [Logger.record]). */
object ExceptionLogger {
    @JvmStatic
    fun log(error: Throwable?, cause: Throwable?) = Logger.record(error, cause)
}
