package cancel

import android.os.CancellationSignal

/**
 * One fingerprint authentication that can be called off: [dispose] cancels the system's
 * [CancellationSignal] that the authentication was started with.
 */
class Disposable {
    val signal = CancellationSignal()

    val isDisposed: Boolean get() = signal.isCanceled

    fun dispose() {
        if (!signal.isCanceled) signal.cancel()
    }
}
