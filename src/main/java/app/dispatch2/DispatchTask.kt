package app.dispatch2

import C6.f_2
import K6.I1_2
import K6.W0_2
import O6.m_2
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import com.google.android.gms.internal.play_billing.zzb
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.IntRef
import app.stats.D1_2
import app.stats.L_2
import app.stats.f2_2
import app.stats.y0_2
import app.stats.z0_2

/**
 * Runnable whose behaviour is picked by kind; payload and target are cast to whatever that branch
 * expects, so a mismatched pair fails with ClassCastException when run.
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

    /**
     * Runs under the helper's lock; the connection is applied only if the client does not already
     * report connected, so a repeated callback is ignored.
     */
    private fun handleServiceConnected() {
        val helper = target as D1_2
        synchronized(helper) {
            // Cleared before the check so the pending-connect flag drops even when the connection
            // is ignored.
            helper.a = false
            if (!helper.c.A()) {
                helper.c.zzj().n.b("Connected to service")
                val client = helper.c
                val service = payload as L_2
                client.m()
                // The service is stored between m() and E(), so those calls see the client without
                // and with it respectively.
                client.d = service
                client.E()
                client.D()
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val data = payload as f_2
                val ad = target as W0_2
                try {
                    // A RemoteException is only logged, so a failed load never reaches the caller
                    // of run.
                    data.b.zzg(I1_2.a(data.a, ad))
                } catch (e: RemoteException) {
                    m_2.d("Failed to load ad.", e)
                }
            }

            1 -> {
                val helper = payload as J2.c_2
                val result = target as com.android.billingclient.api.a_2?
                val l = helper.g.b
                // With no listener registered the result is dropped after a log line.
                l?.a(result, null)
                    ?: zzb.zzk(
                        "BillingClient",
                        "No valid listener is set in BroadcastManager"
                    )
            }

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

            6 -> {
                val callbackObj = target as z0_2
                val dataSource = callbackObj.a
                dataSource.W()
                dataSource.M(payload as f2_2)
            }

            7 -> {
                val event = payload as com.google.android.gms.measurement.internal.e_2
                val service = event.a as y0_2
                val store = service.j()
                val previous = store.r
                val tid = target as String?
                // Only an existing value that differs counts as a change.
                val changed = previous != null && previous != tid
                store.r = tid
                if (changed) {
                    service.j().v()
                }
            }

            8 -> {
                handleServiceConnected()
            }

            else -> {
                // Every kind above 8 lands here, not only one value.
                val listenerHolder = target as s7.q
                synchronized(listenerHolder.b) {
                    val listener = listenerHolder.c
                    // Checked under the holder's lock so a listener removed concurrently is never
                    // called.
                    if (listener != null) {
                        val error = (payload as s7.h_2).k()
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(error)
                        listener.onFailure(error)
                    }
                }
            }
        }
    }
}
