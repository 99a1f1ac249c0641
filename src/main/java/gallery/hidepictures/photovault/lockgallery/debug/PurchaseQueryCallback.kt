package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Context
import billing.FileOpHelper
import com.android.billingclient.api.Purchase
import app.deferred.MediaDatabase
import kotlinx.coroutines.CancellableContinuation
import logging.DebugLog
import purchase.PurchaseQueryListener
import kotlin.coroutines.resume

/**
 * Bridges the listener-style purchase query into a suspended Boolean result; every callback path
 * resumes the continuation at most once.
 */
class PurchaseQueryCallback(
    private val context: Context,
    private val continuation: CancellableContinuation<Boolean>,
) : PurchaseQueryListener {

    override fun onInitFailed(message: String) {
        DebugLog.log("queryPurchaseSuspend, initFailed:$message")
        // The isActive guard keeps a cancelled or already-resumed continuation from being resumed
        // again, which would throw.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    /**
     * A null or empty purchase list is passed straight to hasPurchase; any exception still resumes
     * with false through the finally block.
     */
    override fun onQueryResult(purchases: ArrayList<Purchase>?) {
        var isPurchased = false
        try {
            isPurchased = FileOpHelper.hasPurchase(
                "gallery.hidepictures.photovault.lockgallery.removeads",
                purchases
            )
            DebugLog.log("queryPurchaseSuspend, onQueryResult, isPurchased:$isPurchased")
            // The stored remove-ads flag is overwritten with the fresh result on every successful
            // query, so a missing purchase clears it.
            MediaDatabase.getInstance(context).setRemoveAdsPurchased(isPurchased)
            // The start time is written only the first time a purchase is seen (stored value 0),
            // so later queries never move it forward.
            if (isPurchased && MediaDatabase.getInstance(context).getPrefs()
                    .getLong("start_by_ad_time", 0) == 0L
            ) {
                MediaDatabase.getInstance(context).setStartByAdTime(System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Resuming in finally guarantees the caller wakes even when the database writes throw;
            // isPurchased keeps whatever value was assigned before the failure.
            if (continuation.isActive) {
                continuation.resume(isPurchased)
            }
        }
    }

    /**
     * Query failure is reported as not purchased and leaves the stored flag untouched.
     */
    override fun onQueryFailed(message: String) {
        DebugLog.log("queryPurchaseSuspend, onQueryFailed:$message")
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

}
