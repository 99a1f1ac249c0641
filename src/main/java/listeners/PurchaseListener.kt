package listeners

import app.billing.FileOpHelper
import app.deferred.MediaDatabase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling

/**
 * Hears how a purchase of the remove-ads product that [owner] started ended. A completed purchase
 * is acknowledged with the store, stored as ads removed (with the time it was first seen) and told
 * to [owner] as bought; a pending, cancelled or failed one changes nothing.
 */
class PurchaseListener(private val owner: RemoveAdsBilling) : app.billingcallbacks.PurchaseListener {

    override fun onPurchasesResult(all: ArrayList<Purchase?>?) {
        if (!FileOpHelper.isPurchased(owner.productId, all)) return
        val client = FileOpHelper.getInstance().billingClient
        all?.filterNotNull()?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }?.forEach {
            client?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) { result ->
                FileOpHelper.logCall(owner.activity, "acknowledgePurchase: " + FileOpHelper.describe(result))
            }
        }
        val config = MediaDatabase.getInstance(owner.activity)
        config.setRemoveAd(true)
        if (config.prefs.getLong("start_by_ad_time", 0L) == 0L) {
            config.setStartByAdTime(System.currentTimeMillis())
        }
        owner.handler.sendEmptyMessage(1)
    }

    override fun onQueryFailed(str: String?) {
        FileOpHelper.logCall(owner.activity, "purchase failed: $str")
    }

    override fun onInitFailed(str: String) {
        FileOpHelper.logCall(owner.activity, "purchase init failed: $str")
    }
}
