package app.platform

/**
 * What the running platform offers to code written for older ones; [impl] is the implementation
 * in use. Android 19+ has Throwable.addSuppressed, so it is called directly.
 */
object ThrowableHelper {
    @JvmField
    val impl = Implementations()

    open class Implementations {
        /** Adds [exception] to the suppressed list of [cause]. */
        open fun addSuppressed(cause: Throwable, exception: Throwable) {
            cause.addSuppressed(exception)
        }
    }
}
