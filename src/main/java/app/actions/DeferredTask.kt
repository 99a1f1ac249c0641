/*
 * Runs one deferred task per instance, chosen by the integer code. `target`, `arg1` and `arg2` are
 * cast to whatever that code expects, so a mismatch fails only when `run()` executes. The tasks
 * are: resolving a URL, handling an intent and completing a task, attaching a LiveData observer,
 * updating a progress dialog, and a final branch that ends a running operation.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.callbacks2.UiRunnable
import app.dispatch6.LogEvent
import com.google.firebase.messaging.EnhancedIntentService as IntentHandler
import app.state.AppState
import com.google.android.gms.tasks.TaskCompletionSource
import com.ga.editor.basecommon.liveeventbus.LiveEventBusOwner
import com.ga.editor.basecommon.liveeventbus.ObserverWrapper
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

/**
 * Runnable that runs one of several tasks, selected by [dispatchCode], on the captured arguments.
 * Left out, as no app code passes it (callers pass 4): code 3 (exoplayer2's media-source event
 * dispatch over its obfuscated M_2.a_2 and h_2.b_2 internals).
 */
class DeferredTask(
    @JvmField val target: Any?,
    @JvmField val dispatchCode: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (dispatchCode) {
            0 -> { // resolve the request's URL and report an empty result
                // A null or empty resolved URL is logged with the original URL and the response
                // code. The callback is still posted with that value.
                val request = target as ResolveRequest
                val resolver = UrlResolver()
                val response = resolver.resolve(
                    arg1 as Context,
                    request.url,
                    null,
                    null
                )
                val resolvedUrl = response.result as String?
                if (TextUtils.isEmpty(resolvedUrl)) {
                    StringBuilder().let { sb ->
                        sb.append("resolvedUrl is empty, url=")
                        sb.append(request.url)
                        sb.append(", responseCode=")
                        sb.append(response.responseCode)
                        (arg2 as LogEvent).log(2, 1, 7004, sb.toString())
                    }
                }
                if (request.callback != null) {
                    // The UiRunnable (code 3) is posted only when the request has a callback.
                    AppCacheStore.runOnMain(UiRunnable(3, request, resolvedUrl))
                }
            }
            1 -> {
                // The finally block completes the TaskCompletionSource with null even if
                // handleIntent throws, so waiters are never left pending.
                val intent = arg1 as Intent
                val callback = arg2 as TaskCompletionSource<Any?>
                val node = target as IntentHandler
                try {
                    node.handleIntent(intent)
                } finally {
                    callback.setResult(null)
                }
            }
            2 -> {
                val observer = arg2 as Observer<Any?>
                val ref = target as LiveEventBusOwner
                val owner_ = arg1 as LifecycleOwner?
                if (owner_ != null) {
                    ObserverWrapper(observer).also {
                        // A version above -1 (for example 0) sets skipNext. At -1 it is not set,
                        // so the wrapper receives the first value.
                        it.skipNext = ref.liveData.version > -1
                        ref.liveData.observeWrapper(owner_, it)
                    }
                }
            }
            4 -> {
                // Nothing happens when the ref holds no dialog. Progress is the counter halved
                // with integer division over the list size. Example: counter 7 and 4 items give
                // updateProgress(3, 4).
                val dialog = (target as Ref.ObjectRef<*>).element as ProgressDialog?
                if (dialog != null) {
                    dialog.updateProgress(
                        (arg1 as Ref.IntRef).element / 2,
                        (arg2 as List<*>).size
                    )
                }
            }
            else -> {
                // The running flag is cleared and the dialog dismissed before the callback
                // receives the BooleanRef's value.
                AppState.isRunning = false
                val dialog = target as ProgressDialog
                dialog.dismissSafely()
                val isSigned = (arg2 as Ref.BooleanRef).element
                (arg1 as Function1<Boolean, Unit>).invoke(isSigned)
            }
        }
    }
}
