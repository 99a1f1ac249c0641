/*
 * Routes many unrelated callback interfaces through one object, whose target field holds the state
 * those callbacks work on. Construction decides what target holds: either a value passed in
 * directly, or a route set, latch or main-looper handler chosen by an integer kind. Most callbacks
 * then cast target to their own type and act on it. The upgrade-dialog callbacks share the
 * helper's settings: onShow marks the dialog showing, onUpdate sets the upgrade action, onClose
 * and onDismiss clear it, and onCancel clears the showing flag and may ask for consent once. The
 * success, failure and cancel callbacks all count down the same latch, so a waiting thread can
 * proceed.
 */
package app.util




import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.FeedbackView

import com.aa.bd.view.RateLayout
import com.google.gson.internal.ObjectConstructor

import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper

import app.codec.MediaBundleCodec
import app.intent.ToastUtils
import app.player.PlayerBundleHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper
import billing.BillingLogger
import billing.ConsumeRequest
import com.google.android.gms.tasks.OnCanceledListener as CancellationListener
import tasks.CompletionListener
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import tasks.SuccessListener
import tasks.TaskHandle
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle as CueTimeline
import com.google.android.exoplayer2.util.Assertions
import app.dialogs.DialogCallback
import app.dialogs.UpgradeListener

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch

import kotlin.Result

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.Route


/**
 * One object adapts many callback interfaces; each callback casts target to the one type it
 * expects, so an instance must only be registered for callbacks matching what was stored in
 * target, or the cast throws ClassCastException.
 * Left out, as no construction stores the objects they need: zza (Play services ads' LMD overlay
 * messages, zzfua/zzfub) with its OverlayManager constructor, onAppEvent (Play services measurement
 * e_2, with its AppEventListener side), and the uncalled trackVisibleElements (myTarget G_2),
 * parseSettings (Crashlytics settings transforms) and isEligible (a mediation SDK's params).
 */
class CallbackAdapter : ObjectConstructor<Any?>, CompletionListener,
    RateLayout.OnRateSubmitListener, UpgradeListener,
    CueTimeline, SuccessListener, FailureListener, CancellationListener {

    /**
     * Public for Java access and typed as Any, so a callback that receives the wrong kind of
     * object fails at its cast, or at its !! when target is null.
     */
    @JvmField
    var target: Any? = null

    constructor(value: Any?) : super() {
        target = value
    }


    /**
     * Leaves target null, so any callback that dereferences it throws until target is assigned.
     */
    constructor() : super()


    /**
     * Kind 12 gives an empty insertion-ordered route set for removeRoute. Kind 16 gives a latch
     * with a count of one for the task listeners. Every other kind gives a handler on the main
     * looper.
     */
    constructor(kind: Int, withMain: Boolean) : super() {
        when (kind) {
            12 -> target = LinkedHashSet<Route>()
            16 -> target = CountDownLatch(1)

            else -> {
                val looper = Looper.getMainLooper()

                // From API 28, Handler.createAsync gives a handler whose messages are not held
                // back by sync barriers.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(looper)
                } else {
                    try {
                        // Below API 28, the three-argument constructor is called reflectively with
                        // async set to true. If it cannot be reached, a plain Handler is used
                        // instead.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                        )
                            .newInstance(looper, null, true)
                    } catch (e: IllegalAccessException) {
                        // Fall back to creating a regular Handler.
                        Handler(looper)
                    } catch (e: InstantiationException) {
                        Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor does not fall back to a plain
                        // Handler. An unchecked one is rethrown as it is, and anything else is
                        // wrapped in RuntimeException.
                        when (val cause = e.cause) {
                            is RuntimeException -> throw cause
                            is Error -> throw cause
                            else -> throw RuntimeException(cause) as Throwable
                        }
                    }
                }
                target = handler
            }
        }

    }

    /**
     * The timeline has a single event at time 0. A negative time returns 0 as the next event
     * index, and time 0 or later returns -1, meaning no later event. For example, time -5 gives 0
     * and time 0 gives -1.
     */
    override fun getNextEventTimeIndex(time: Long): Int {
        return if (time < 0) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists, matching getEventTimeCount returning 1.
        Assertions.checkArgument(index == 0)
        return 0
    }

    override fun getCues(time: Long): List<Cue> {
        // From time 0 onward the stored cue list applies; before that, no cues are shown.
        return if (time >= 0) {
            target as List<Cue>
        } else {
            Collections.emptyList<Cue>()
        }
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onUpdate(dialog: DialogCallback) {
        // Stores the dialog's show type as the upgrade action and clears the home action. It then
        // logs an event whose name depends on whether the show type is "A".
        val manager = target as UpgradeHelper?
        manager!!.settings().actionSetUpgrade = dialog.showType()
        manager.settings().actionHomeUpgrade = ""
        // With the literal on the left, a null show type falls to the else branch instead of
        // throwing.
        if ("A" == dialog.showType()) {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "general_update_update_set",
                "SendGA: update -> general_update_update_set"
            )
        } else {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "major_update_update_set",
                "SendGA: update -> major_update_update_set"
            )
        }
    }

    override fun onClose(dialog: DialogCallback) {
        // Closing clears the upgrade action but leaves the home action unchanged, unlike onUpdate.
        val manager = target as UpgradeHelper?
        manager!!.settings().actionSetUpgrade = ""
        if ("A" == dialog.showType()) {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "general_update_close_set",
                "SendGA: update -> general_update_close_set"
            )
        } else {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "major_update_close_set",
                "SendGA: update -> major_update_close_set"
            )
        }
    }

    override fun onCancel(dialog: DialogCallback) {
        val manager = target as UpgradeHelper?
        manager!!.dialogShowing = false

        // The flag is a one-shot guard: consent is shown only while it is true, and it is cleared
        // just before showing, so repeated cancels show consent once. A null callback skips all of
        // this.
        val callback = manager.settingsCallback
        callback?.let {
            if (!it.flag.element) {
                return
            }
            it.flag.element = false

            GdprConsentHelper.showConsent(it.activity, MediaBundleCodec(26))
        }
    }

    override fun onSubmit() {
        // Lets the feedback view refresh its submit state after a rating is submitted.
        val feedbackView = target as FeedbackView?
        feedbackView!!.updateSubmitState()
    }

    override fun onCanceled() {
        // onFailure and onSuccess count down the same one-count latch. The first outcome to arrive
        // releases the waiter, and later count-downs have no effect.
        val latch = target as CountDownLatch?
        latch!!.countDown()
    }

    override fun onShow(dialog: DialogCallback) {
        val manager = target as UpgradeHelper?
        manager!!.dialogShowing = true
        if ("A" == dialog.showType()) {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "general_update_show_set",
                "SendGA: update -> general_update_show_set"
            )
        } else {
            PlayerBundleHelper.logAndFlush(
                "update", "action", "major_update_show_set",
                "SendGA: update -> major_update_show_set"
            )
        }
    }

    /**
     * Dismissal only clears the upgrade action; it neither logs nor changes dialogShowing.
     */
    override fun onDismiss(dialog: DialogCallback) {
        val manager = target as UpgradeHelper?
        manager!!.settings().actionSetUpgrade = ""
    }

    override fun construct(): Any? {
        // Builds a new instance through the stored no-argument constructor. A failure inside the
        // constructor is rethrown with the underlying cause instead of the reflective wrapper, and
        // an access failure becomes an AssertionError.
        val constructor = target as Constructor<*>?

        try {
            return constructor!!.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun onComplete(task: TaskHandle) {
        // Hands the finished task back to a suspended coroutine. The exception is checked first,
        // so a cancelled task that also reports an exception resumes with that failure rather than
        // with a cancellation.
        val exception = task.getException()
        val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>?

        if (exception == null) {
            if (task.isCanceled()) {
                continuation!!.cancel(null)
            } else {
                continuation!!.resumeWith(Result.success(task.getResult()))
            }
        } else {
            continuation!!.resumeWith(Result.failure(exception))
        }

    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch?)!!.countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch?)!!.countDown()
    }

    /**
     * Locks this adapter because LinkedHashSet is not thread-safe by itself. Removing a route that
     * is absent does nothing.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Route>).remove(route)
    }

    /**
     * Increments the counter of each listed table id in the IntArray held by the flow; ids outside
     * the array's bounds are ignored. For example, the state [2,0,5] with ids {0,2} becomes
     * [3,0,6].
     */
    fun updateTableIds(tableIds: Set<Int?>) {
        if (tableIds.isEmpty()) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        val flow = target as MutableStateFlow<Any?>

        // Builds a fresh array from the current value and installs it only if the flow still holds
        // that same array; otherwise the loop retries. This way concurrent increments are not
        // lost, and each change publishes a new array.
        var tmpPre: Any?
        var tmpCur: IntArray?
        do {
            tmpPre = flow.value
            val curState = tmpPre as IntArray
            val newSize = curState.size
            val newState = IntArray(newSize)
            for (i in 0 until newSize) {
                newState[i] = if (tableIds.contains(i)) {
                    curState[i] + 1
                } else {
                    curState[i]
                }
            }
            tmpCur = newState
        } while (!flow.compareAndSet(tmpPre, tmpCur))
    }

    /**
     * A null result or a non-zero response code is logged and passed to the callback's onError.
     * Code 0, the billing OK code, logs success, shows a toast and turns the remove-ads flag off.
     */
    fun onConsumeResponse(result: com.android.billingclient.api.BillingResult?) {
        val request = target as ConsumeRequest?

        if (result == null || result.responseCode != 0) {
            val errInfo =
                if (result == null) "consume error:billingResult == null" else "consume error:" + result.responseCode + " # " + BillingLogger.describeCode(result.responseCode)
            BillingLogger.log(request!!.tag, errInfo)
            request.callback.onError(errInfo)
        } else {
            BillingLogger.log(request!!.tag, "consume OK")
            val activity = request.callback.`val$a`
            ToastUtils.showToast(activity, "清除付费状态成功, 杀死程序重试")
            AppConfig.Companion.getInstance(activity).setRemoveAd(false)
        }
    }

    companion object {
        @JvmStatic
        fun isVisible(view: View?): Boolean {
            // The value 0 is View.VISIBLE, and a null view counts as not visible.
            return view != null && view.visibility == 0
        }
    }

}
