/*
 * Forwards every throwable it receives to the shared crash reporter instance, so it can serve as
 * an error callback.
 */
package gallery.hidepictures.photovault.lockgallery.zl.extensions

import crash.CrashReporter as ErrorReporter
/** Sends the exception to [ErrorReporter]. */
internal object CoroutinesExtSafeResumeClosure : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorReporter.instance().recordException(throwable)
    }
}
