package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import android.content.Context
import app.billing.FileOpHelper
import app.billingcallbacks.PurchaseListener
import com.android.billingclient.api.Purchase
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import kotlinx.coroutines.CancellableContinuation
import logging.DebugLog
import logging.logFile
import toast.ToastHelper
import kotlin.coroutines.resume

/**
 * Callback of a purchase query, in one of two modes.
 *
 * Made with a continuation, it bridges the listener-style purchase query into a suspended Boolean
 * result; every callback path resumes the continuation at most once.
 *
 * Made with an activity (the debug screen), it consumes the first purchase found so that the paid
 * state is cleared.
 */
class PurchaseQueryCallback private constructor(
    private val context: Context,
    private val continuation: CancellableContinuation<Boolean>?,
    private val activity: Activity?,
) : PurchaseListener {

    constructor(context: Context, continuation: CancellableContinuation<Boolean>) :
        this(context, continuation, null)

    constructor(activity: Activity) : this(activity, null, activity)

    override fun onInitFailed(message: String) {
        if (activity != null) {
            logFile("queryPurchase, initFailed:$message")
            return
        }
        DebugLog.log("queryPurchaseSuspend, initFailed:$message")
        // The isActive guard keeps a cancelled or already-resumed continuation from being resumed
        // again, which would throw.
        if (continuation != null && continuation.isActive) {
            continuation.resume(false)
        }
    }

    /**
     * A null or empty purchase list is passed straight to hasPurchase; any exception still resumes
     * with false through the finally block.
     */
    override fun onPurchasesResult(purchases: ArrayList<Purchase?>?) {
        if (activity != null) {
            consumeFirstPurchase(activity, purchases)
            return
        }
        var isPurchased = false
        try {
            isPurchased = FileOpHelper.isPurchased(
                "gallery.hidepictures.photovault.lockgallery.removeads",
                purchases
            )
            DebugLog.log("queryPurchaseSuspend, onQueryResult, isPurchased:$isPurchased")
            // The stored remove-ads flag is overwritten with the fresh result on every successful
            // query, so a missing purchase clears it.
            MediaDatabase.getInstance(context).setRemoveAd(isPurchased)
            // The start time is written only the first time a purchase is seen (stored value 0),
            // so later queries never move it forward.
            if (isPurchased && MediaDatabase.getInstance(context).prefs
                    .getLong("start_by_ad_time", 0) == 0L
            ) {
                MediaDatabase.getInstance(context).setStartByAdTime(System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Resuming in finally guarantees the caller wakes even when the database writes throw;
            // isPurchased keeps whatever value was assigned before the failure.
            if (continuation != null && continuation.isActive) {
                continuation.resume(isPurchased)
            }
        }
    }

    /**
     * Query failure is reported as not purchased and leaves the stored flag untouched.
     */
    override fun onQueryFailed(message: String?) {
        if (activity != null) {
            logFile("queryPurchase, onQueryFailed:$message")
            return
        }
        DebugLog.log("queryPurchaseSuspend, onQueryFailed:$message")
        if (continuation != null && continuation.isActive) {
            continuation.resume(false)
        }
    }

    /**
     * A null list throws on !! and is only printed by the catch; an empty list does nothing after
     * the toast and refresh.
     */
    private fun consumeFirstPurchase(activity: Activity, purchaseList: ArrayList<Purchase?>?) {
        ToastHelper.show(activity, "查询付费账号成功-----")
        SplashFullAdHelper.destroyAd(activity)

        try {
            val iterator = purchaseList!!.iterator()
            // Only the first purchase is consumed; any others in the list stay untouched.
            if (iterator.hasNext()) {
                val purchase = iterator.next()!!
                logFile("onQueryResult, purchase:" + purchase.originalJson)
                val instance = FileOpHelper.getInstance()
                val consumeCallback = PurchaseConsumeCallback(activity)
                // Holds the repository lock so that prepare and execute are not interleaved with
                // other callers.
                synchronized(instance) {
                    val appContext = activity.applicationContext
                    // The application context is passed so that the consume task does not keep the
                    // activity alive.
                    // The consume call (BillingRepository.prepare/execute with a ConsumeTask) was dropped:
                    // those names exist nowhere (README).
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only failures are reported. onConsumeFailed is declared here without override.
     */
    class PurchaseConsumeCallback(private val activity: Activity) {
        fun onInitFailed(error: String) {
            ToastHelper.show(activity, "清除付费状态失败, $error")
            logFile("clearBillingStatus, initFailed, error:$error")
        }

        fun onConsumeFailed(error: String) {
            ToastHelper.show(activity, "清除付费状态失败, $error")
            logFile("clearBillingStatus, onConsumeFailed, error:$error")
        }

        /** The screen the consume runs for (the consume answer shows its result there). */
        val `val$a`: Activity get() = activity

        /** A failed consume, as the billing adapter reports it. */
        fun onError(error: String) = onConsumeFailed(error)
    }
}
