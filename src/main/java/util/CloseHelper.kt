package util

import java.io.Closeable

/** Kotlin's `use` ending for the Java callers: closes after a block that may have failed. */
object CloseHelper {
    /**
     * Closes [closeable] (nothing when null). When the block failed with [cause], a failure to
     * close is added to it as suppressed instead of replacing it.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                if (cause !== closeException) cause.addSuppressed(closeException)
            }
        }
    }
}
