/*
 * Keeps one billing client for the whole app and runs each product, purchase or checkout request
 * only once a connection is up. Every request goes through whenReady, which calls connect: connect
 * reuses the stored client or builds one, then answers at once if it is ready or starts a
 * connection. Outcomes reach the caller's listener as results, or as "error:<code>, <message>"
 * text from describe. Purchases finished in the store's screen come back through updatesListener
 * to whichever purchasesListener launchPurchase set last.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.billingcallbacks.PurchaseListener
import app.billingcallbacks.SkuDetailsListener
import app.util2.SkuDetailsInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's one Google Play billing client: connects on demand, queries the in-app products and
 * the purchases the user owns. A client that cannot connect (no Play Store) answers every query
 * through onInitFailed, so nothing counts as bought.
 */
class FileOpHelper private constructor() {
    /**
     * Cleared to null by BillingConnectionListener when the service disconnects, under this
     * object's lock, which is the same lock the synchronized connect takes; the next connect then
     * builds a fresh client.
     */
    var billingClient: BillingClient? = null

    /** Told about purchases that complete while the client is connected. */
    var purchasesListener: PurchaseListener? = null

    /**
     * Results that arrive while no purchasesListener is set are dropped.
     */
    private val updatesListener = PurchasesUpdatedListener { result, purchases ->
        val listener = purchasesListener ?: return@PurchasesUpdatedListener
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK result with a null list is passed on as an empty list, so the listener never
            // receives null here.
            listener.onPurchasesResult(purchases?.let { ArrayList<Purchase?>(it) } ?: ArrayList())
        } else {
            listener.onQueryFailed(describe(result))
        }
    }

    /** Starts the connection; [listener] hears when it is set up or lost. */
    @Synchronized
    fun connect(context: Context, listener: BillingClientStateListener) {
        // The client is built with updatesListener and pending one-time purchases enabled, and it
        // is stored so later calls reuse it.
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(updatesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { billingClient = it }
        // An already connected client is answered at once with a made-up OK result, without
        // starting the connection again.
        if (client.isReady) {
            listener.onBillingSetupFinished(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            )
            return
        }
        // If startConnection throws, the error becomes a BILLING_UNAVAILABLE result, so the
        // listener still gets an answer instead of waiting.
        try {
            client.startConnection(listener)
        } catch (e: Exception) {
            logCall(context, "startConnection failed: $e")
            listener.onBillingSetupFinished(
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                    .setDebugMessage(e.toString())
                    .build()
            )
        }
    }

    private fun whenReady(context: Context, onReady: (BillingClient) -> Unit, onFailed: (String) -> Unit) {
        connect(context, object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // billingClient is read again here, because a disconnect may have cleared it
                // between connect and this callback.
                val client = billingClient
                if (result.responseCode == BillingClient.BillingResponseCode.OK && client != null) {
                    onReady(client)
                } else {
                    onFailed(describe(result))
                }
            }

            // A connection lost after setup is reported to the caller as a failure text.
            override fun onBillingServiceDisconnected() {
                onFailed("billing service disconnected")
            }
        })
    }

    /** Looks up the in-app products [skuList] and hands them to [listener]. */
    fun querySkuDetails(context: Context, skuList: ArrayList<String>, listener: SkuDetailsListener) {
        // Each id is sent as an in-app product; the list is built before connecting, so it is
        // ready when the client is.
        val products = skuList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        whenReady(context, { client ->
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each product detail is wrapped in a SkuDetailsInfo, keeping the order the
                    // library returned.
                    listener.onSkuDetails(ArrayList<SkuDetailsInfo?>(details.map { SkuDetailsInfo(it) }))
                } else {
                    listener.onQueryFailed(describe(result))
                }
            }
        }, { listener.onInitFailed(it) })
    }

    /**
     * Opens the store's purchase screen for [products] over [activity]; how the purchase ends
     * (bought, cancelled, failed) reaches [listener].
     */
    fun launchPurchase(activity: Activity, products: List<BillingFlowParams.ProductDetailsParams>, listener: PurchaseListener) {
        // The listener is stored only once the client is ready, so the purchase's outcome goes to
        // this caller and replaces any earlier listener.
        whenReady(activity, { client ->
            purchasesListener = listener
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build()
            val result = client.launchBillingFlow(activity, params)
            // A refused launch is reported here, and the store screen never opens.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener.onQueryFailed(describe(result))
            }
        }, { listener.onInitFailed(it) })
    }

    /** Looks up the in-app purchases the user owns and hands them to [listener]. */
    fun queryPurchases(context: Context, listener: PurchaseListener) {
        whenReady(context, { client ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            client.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onPurchasesResult(ArrayList<Purchase?>(purchases))
                } else {
                    listener.onQueryFailed(describe(result))
                }
            }
        }, { listener.onInitFailed(it) })
    }

    companion object {
        private const val TAG = "Billing"

        @JvmField
        var instance: FileOpHelper? = null

        /**
         * Synchronized, so two threads asking at the same time get the same single instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FileOpHelper = instance ?: FileOpHelper().also { instance = it }

        /** True when [all] holds a completed purchase of [productId]; pending ones do not count. */
        @JvmStatic
        fun isPurchased(productId: String, all: ArrayList<Purchase?>?): Boolean {
            // A null or empty list counts as not bought.
            if (all.isNullOrEmpty()) return false
            // Null entries and purchases that are not in the PURCHASED state, such as pending
            // ones, are skipped.
            return all.any { purchase ->
                purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    purchase.products.contains(productId)
            }
        }

        @JvmStatic
        fun logCall(context: Context?, msg: String) {
            // The context is not used; the message only goes to the log.
            Log.d(TAG, msg)
        }

        @JvmStatic
        fun showMessage(context: Context?, msg: String) {
            Log.w(TAG, msg)
            // With no context, the message is only logged.
            if (context == null) return
            // A failure to show the toast is printed and ignored, so the caller does not fail.
            try {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** "error:<code>, <message>", the form the listeners look for (for example "error:-2"). */
        fun describe(result: BillingResult): String = "error:${result.responseCode}, ${result.debugMessage}"
    }
}
