/*
 * Wraps the shared FileOpHelper billing client for the single remove-ads product.
 * queryProductAndPurchases caches the product price and the purchased state in MediaDatabase
 * preferences. setupBillingListener connects the client with a RemoveAdsBillingListener for this
 * instance, and startPurchaseFlow queries product details to begin a purchase. Results reach the
 * optional Listener through a Handler on the main looper, so listener callbacks run on the UI
 * thread. The companion reads and writes the cached price and the ownership flag that
 * RatePromptUtils and StorageUtils check, and disposeBilling tears the shared client down.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.billing.BillingConnectionListener
import app.billing.FileOpHelper
import app.billingcallbacks.PurchaseListener
import app.billingcallbacks.SkuDetailsListener
import app.billingsetup.RemoveAdsBillingListener
import app.deferred.MediaDatabase
import logging.DebugLog
import logging.Logger2
import app.playservices.GoogleApiHelper
import app.intent.ToastUtils
import app.util2.SkuDetailsInfo
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.ConnectionResult
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.PurchaseDialog

/**
 * The activity is used for the billing queries and also for the toast and the dialog shown by the
 * handler.
 */
class RemoveAdsBilling(@JvmField val activity: Activity, private val listener: Listener?) {
    val productId = "gallery.hidepictures.photovault.lockgallery.removeads"
    /**
     * Messages posted here are handled on the main thread by BillingHandler, whatever thread the
     * billing callbacks arrive on.
     */
    @JvmField val handler: Handler

    interface Listener {
        fun onSuccess()

        fun onFailure()
    }

    init {
        handler = BillingHandler(Looper.getMainLooper())
        val skuList = ArrayList<String>()
        skuList.add(productId)
    }


    @SuppressLint("HandlerLeak")
    private inner class BillingHandler internal constructor(looper: Looper) :
        Handler(looper) {
        /**
         * Dispatches on the WHAT_ codes from the companion. WHAT_RESTORED, which is sent after
         * every purchase query result, reports onFailure to the listener. WHAT_PURCHASED shows the
         * thanks toast and reports onSuccess.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_RESTORED -> {
                    listener?.onFailure()
                }

                WHAT_PURCHASED -> {
                    ToastUtils.show(activity, R.string.remove_ad_thanks, 1, false, false, false)
                    listener?.onSuccess()
                }

                WHAT_SHOW_DIALOG -> {
                    // The dialog is skipped while the activity is finishing or destroyed. The
                    // dialog's action calls startPurchaseFlow again.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        PurchaseDialog(
                            activity,
                            object : () -> Unit {
                                override fun invoke() {
                                    startPurchaseFlow()
                                }
                            })
                    }
                }

                WHAT_GET_SKU_DETAILS -> {
                }
            }
        }
    }

    /**
     * Runs two queries on the shared client: product details, to cache the display price, and
     * owned purchases, to store whether remove-ads is owned. An empty product id skips both, and
     * any error thrown while starting them is only logged.
     */
    fun queryProductAndPurchases() {
        val activity = activity
        val productId = productId
        if (TextUtils.isEmpty(productId)) {
            return
        }
        try {
            val client = FileOpHelper.getInstance()
            val skuListener = object : SkuDetailsListener {
                override fun onSkuDetails(products: ArrayList<SkuDetailsInfo?>?) {
                    try {
                        // Only the first returned product is read, which matches the single id in
                        // the request. Its offer price is cached, and a null price becomes ""
                        // inside setRemoveAdPrice.
                        if (!products.isNullOrEmpty()) {
                            val info = products[0]
                            if (info != null) {
                                val offerInfo = info.offer()
                                if (offerInfo != null) {
                                    val all = offerInfo.price
                                    Logger2.warn("querySkuDetails, price:" + (all ?: ""))
                                    setRemoveAdPrice(activity, all)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onQueryFailed(str: String?) {
                    try {
                        // A failure message containing "error:-2" clears a previously cached price
                        // and reports onFailure. Other failures, and failures when no price is
                        // cached, are only logged.
                        if (!str.isNullOrEmpty() && str.contains("error:-2") && getRemoveAdPrice(
                                activity
                            ).isNotEmpty()
                        ) {
                            setRemoveAdPrice(activity, "")
                            if (listener != null) {
                                listener.onFailure()
                            }
                        }
                        Logger2.warn("querySkuDetails, onQueryFailed:$str")
                    } catch (e12: Exception) {
                        e12.printStackTrace()
                    }
                }

                override fun onInitFailed(str: String) {
                    DebugLog.log(
                        "querySkuDetails, initFailed:",
                        str
                    )
                }
            }
            // startPurchaseFlow and setupBillingListener also use the client while holding its
            // monitor, and disposeBilling takes the same monitor. As a result, issuing a query and
            // tearing down that client instance do not interleave.
            synchronized(client) {
                val skuList = ArrayList<String>()
                skuList.add(productId)
                client.querySkuDetails(activity, skuList, skuListener)
            }
            FileOpHelper.getInstance()
                .queryPurchases(activity, object : PurchaseListener {
                    override fun onPurchasesResult(all: ArrayList<Purchase?>?) {
                        try {
                            // Whatever FileOpHelper.isPurchased reports is stored, including
                            // false.
                            val isPurchased: Boolean = FileOpHelper.isPurchased(productId, all)
                            Logger2.warn("queryPurchase, onQueryResult, isPurchased:$isPurchased")
                            MediaDatabase.getInstance(activity)
                                .setRemoveAd(isPurchased)
                            // start_by_ad_time is written only the first time a purchase is seen.
                            // It therefore keeps the earliest confirmation time, which the second
                            // trigger in showRatePromptIfNeeded measures from.
                            if (isPurchased && MediaDatabase.getInstance(activity)
                                    .prefs.getLong("start_by_ad_time", 0L) == 0L
                            ) {
                                MediaDatabase.getInstance(activity)
                                    .setStartByAdTime(System.currentTimeMillis())
                            }
                            // Sent after every successful result, whether or not the product is
                            // owned.
                            handler.sendEmptyMessage(WHAT_RESTORED)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onQueryFailed(str: String?) {
                        DebugLog.log(
                            "queryPurchase, onQueryFailed:",
                            str
                        )
                    }

                    override fun onInitFailed(str: String) {
                        DebugLog.log(
                            "queryPurchase, initFailed:",
                            str
                        )
                    }
                })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Connects the shared client with the application context rather than the activity. Billing
     * events then go to a RemoveAdsBillingListener built around this instance.
     */
    fun setupBillingListener() {
        val client = FileOpHelper.getInstance()
        val context: Context = activity
        val billingListener = RemoveAdsBillingListener(this)
        synchronized(client) {
            val applicationContext = context.applicationContext
            FileOpHelper.logCall(applicationContext, "setBillingListener")
            client.connect(applicationContext, BillingConnectionListener(client, billingListener))
        }
    }


    /**
     * Without Google Play services, a PurchaseDialog is shown instead, and its action calls this
     * method again. Otherwise product details are requested with a ProductDetailsListener for this
     * instance. An IllegalStateException from the client is only logged.
     */
    fun startPurchaseFlow() {
        if (GoogleApiHelper.instance
                .checkAvailability(GoogleApiHelper.playServicesCode, activity) != ConnectionResult.SUCCESS) {
            handler.sendEmptyMessage(WHAT_SHOW_DIALOG)
            return
        }
        try {
            val productId = productId
            if (!TextUtils.isEmpty(productId)) {
                try {
                    val client = FileOpHelper.getInstance()
                    val skuListener = ProductDetailsListener(this)
                    synchronized(client) {
                        val skuList = ArrayList<String>()
                        skuList.add(productId)
                        client.querySkuDetails(activity, skuList, skuListener)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Message codes that BillingHandler handles. WHAT_GET_SKU_DETAILS has an empty branch.
         */
        private const val WHAT_RESTORED = 2
        private const val WHAT_PURCHASED = 1
        private const val WHAT_SHOW_DIALOG = 3

        private const val WHAT_GET_SKU_DETAILS = 0
        /**
         * Returns the cached price, or "" when none has been stored. A null context throws at the
         * !! check.
         */
        fun getRemoveAdPrice(context: Context?): String {
            val price = MediaDatabase.getInstance(context!!).prefs.getString("remove_ad_price", "")
            return price!!
        }

        @JvmStatic
        fun hasRemoveAds(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            if (MediaDatabase.getInstance(context).prefs.getBoolean("debug_buy_ad", false)) {
                return true
            }
            val result: Boolean = MediaDatabase.getInstance(context).prefs.getBoolean("is_remove_ad", false)
            DebugLog.log("hasRemoveAds:", result)
            return result
        }

        /**
         * The same value goes to both remove_ad_price and remove_ad_original_price. A null price
         * is stored as "", and a null context falls back to the application context.
         */
        fun setRemoveAdPrice(context: Context?, price: String?) {
            var price = price
            if (price == null) price = ""
            if (context != null) {
                MediaDatabase.getInstance(context).prefs.edit().putString("remove_ad_price", price).apply()
                MediaDatabase.getInstance(context).prefs.edit()
                    .putString("remove_ad_original_price", price).apply()
            } else {
                MediaDatabase.getInstance(App.getAppContext()).prefs.edit()
                    .putString("remove_ad_price", price).apply()
                MediaDatabase.getInstance(App.getAppContext()).prefs.edit()
                    .putString("remove_ad_original_price", price).apply()
            }
        }

        /**
         * Ends the connection, then clears both the client's billingClient field and the shared
         * FileOpHelper.instance. It does nothing if no billing client exists, and errors are only
         * logged.
         */
        fun disposeBilling() {
            try {
                val client = FileOpHelper.getInstance()
                synchronized(client) {
                    val billingClient = client.billingClient
                    if (billingClient != null) {
                        billingClient.endConnection()
                        client.billingClient = null
                        FileOpHelper.instance = null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
