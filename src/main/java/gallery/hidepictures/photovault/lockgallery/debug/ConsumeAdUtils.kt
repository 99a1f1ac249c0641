/*
 * Reports whether the remove-ads purchase is owned. It checks the locally stored flag first, and
 * only otherwise runs a billing purchase query on the IO dispatcher, awaiting its callback as a
 * suspend call.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Context
import app.billing.FileOpHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ConsumeAdUtils {

    @JvmStatic
    suspend fun queryPurchaseSuspend(context: Context): Boolean {
        if (RemoveAdsBilling.hasRemoveAds(context)) {
            return true
        }
        return withContext(Dispatchers.IO) {
            // PurchaseQueryCallback resumes this with false on init or query failure and with the
            // purchase check's result otherwise.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
                FileOpHelper.getInstance().queryPurchases(context, PurchaseQueryCallback(context, continuation))
            }
        }
    }
}
