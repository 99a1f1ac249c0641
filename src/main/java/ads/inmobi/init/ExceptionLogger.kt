package ads.inmobi.init

import logging.Logger

/**
 * A receiver of caught failures (callers hand one on to a task that may fail), and the shared
 * helpers of the decompiled code: failure logging, and the string and hash folds that Kotlin's
 * generated code calls.
 */
interface ExceptionLogger {
    /** Takes a failure that a task caught; by default it is logged and recorded as a non-fatal. */
    fun onException(error: Throwable?) = Logger.record(error, error)

    companion object {
        /** A caught failure: logged, and recorded as a non-fatal with [cause] when one is given. */
        @JvmStatic
        fun log(error: Throwable?, cause: Throwable?) = Logger.record(error, cause)

        @JvmStatic
        fun report(error: Throwable?, cause: Throwable?) = Logger.record(error, cause)

        @JvmStatic
        fun report(error: Throwable?) = Logger.record(error, error)

        @JvmStatic
        fun logException(error: Throwable?, cause: Throwable?) = Logger.record(error, cause)

        /** [first] followed by [second]; [name] names the value (kept for the callers' null checks). */
        @JvmStatic
        fun concat(first: String?, second: String?, name: String): String = first.orEmpty() + second.orEmpty()

        /** One step of a data class hash: ([hash] + [value]'s hash) * [multiplier]. */
        @JvmStatic
        fun combineHash(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

        /** One step of a data class hash for a float field: ([hash] + bits of [value]) * [multiplier]. */
        @JvmStatic
        fun hashFloat(value: Float, hash: Int, multiplier: Int): Int =
            (java.lang.Float.floatToIntBits(value) + hash) * multiplier
    }
}
