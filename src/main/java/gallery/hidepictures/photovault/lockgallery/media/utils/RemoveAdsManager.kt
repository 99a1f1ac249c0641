package gallery.hidepictures.photovault.lockgallery.media.utils

import android.app.Activity
import android.content.Context
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling

/**
 * The remove-ads purchase of a screen: it asks the store for the product and the owned
 * purchases, starts the purchase, and reports the outcome to the screen, either through a
 * [RemoveAdsBack] or a [RemoveAdsCallback]. The billing itself is [RemoveAdsBilling]; whether the
 * user owns remove-ads is the stored purchase state ([hasRemoveAds]).
 */
class RemoveAdsManager private constructor(
    activity: Activity,
    private val back: RemoveAdsBack?,
    private val callback: RemoveAdsCallback?
) {
    /** The outcome of a purchase. */
    interface RemoveAdsCallback {
        fun onPurchaseConfirmed()

        fun onPurchaseFailed()
    }

    constructor(activity: Activity, back: RemoveAdsBack) : this(activity, back, null)

    constructor(activity: Activity, callback: RemoveAdsCallback) : this(activity, null, callback)

    private val billing = RemoveAdsBilling(activity, object : RemoveAdsBilling.Listener {
        override fun onSuccess() {
            callback?.onPurchaseConfirmed()
            back?.deduRefresData()
            back?.updateRemoveAdsItem()
        }

        override fun onFailure() {
            callback?.onPurchaseFailed()
            back?.deduRefresData()
        }
    })

    /** Asks the store for the product price and the purchases the user owns. */
    fun queryBillingState() {
        back?.startQuery()
        billing.queryProductAndPurchases()
    }

    /** Listens again for purchase updates, after the screen was recreated. */
    fun setBillingListener() {
        billing.setupBillingListener()
    }

    /** Starts the purchase flow of the remove-ads product. */
    fun launchPurchase() {
        billing.startPurchaseFlow()
    }

    companion object {
        /** Whether the user owns remove-ads (or the debug switch says so). */
        @JvmStatic
        fun hasRemoveAds(context: Context?): Boolean = RemoveAdsBilling.hasRemoveAds(context)

        @JvmStatic
        fun launchRemoveAdsFlow(activity: Activity) {
            RemoveAdsBilling(activity, null).startPurchaseFlow()
        }

        /** Closes the connection to the store. */
        @JvmStatic
        fun release() {
            RemoveAdsBilling.disposeBilling()
        }
    }
}
