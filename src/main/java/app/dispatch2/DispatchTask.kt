package app.dispatch2

import android.graphics.drawable.BitmapDrawable
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.IntRef

/**
 * Runnable whose behaviour is picked by kind; payload and target are cast to whatever that branch
 * expects, so a mismatched pair fails with ClassCastException when run.
 * Nothing constructs this class; kind 0 (Play services ads load), 1 (Play billing broadcast
 * listener), 6 to 8 with handleServiceConnected (Play services measurement) and the old else
 * branch (Play services tasks failure listener) are left out.
 */
class DispatchTask(
    val kind: Int,
    payload: Any?,
    target: Any?
) : Runnable {

    var payload: Any? = payload
    var target: Any? = target

    /**
     * The no-argument form builds kind 7 with null payload and target, which fails the cast of
     * payload when run.
     */
    constructor() : this(7, null, null)

    // The flag only selects this overload; target and payload are passed in swapped order.
    constructor(target: Any?, kind: Int, payload: Any?, flag: Boolean) : this(kind, payload, target)

    override fun run() {
        when (kind) {
            2 -> {
                val p = payload as M6.l_2
                val drawable = target as BitmapDrawable?
                p.a.a.window.setBackgroundDrawable(drawable)
            }

            3 -> {
                val owner = target as e.b_2
                owner.c(true)
                val gvm = owner.w
                if (gvm != null) {
                    val mode = owner.x
                    gvm.g(2, payload as String?, mode)
                }
            }

            4 -> {
                val activity = payload as CleanBeforeActivity
                val idxRef = target as IntRef
                // The percentage is read from the shared IntRef when this runs, not when it was
                // posted, so it shows the latest value.
                activity.binding.progressText.setText("${idxRef.element}%")
            }

            5 -> {
                val cont = payload as kotlinx.coroutines.CancellableContinuation<Any?>
                try {
                    // get() blocks until the future completes; this branch must not run on a
                    // thread that completes that future.
                    cont.resumeWith(Result.success((target as java.util.concurrent.Future<*>).get()))
                } catch (e: Throwable) {
                    // The wrapped cause is unwrapped where present, so the continuation sees the
                    // underlying error rather than the wrapper.
                    val cause = e.cause ?: e
                    // Cancellation goes through cancel instead of a failure result, keeping it distinct
                    // from an ordinary error.
                    if (e is CancellationException) {
                        cont.cancel(cause)
                    } else {
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }

            else -> {
                // No other kind has a behaviour.
            }

        }
    }
}
