package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import billing.BillingRepository
import billing.ConsumeTask
import billingcallback.PurchaseConsumeListener
import billingcallback.PurchaseQueryListener
import com.android.billingclient.api.Purchase
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import logging.logFile
import toast.ToastHelper

/**
 * Purchase query callback of the debug screen: consumes the first purchase found so that the
 * paid state is cleared.
 */
class PurchaseQueryCallback(private val activity: Activity) : PurchaseQueryListener {
     override fun onInitFailed(error: String) {
        logFile("queryPurchase, initFailed:$error")
     }

     override fun onQueryFailed(error: String) {
        logFile("queryPurchase, onQueryFailed:$error")
     }

     /**
      * A null list throws on !! and is only printed by the catch; an empty list does nothing after
      * the toast and refresh.
      */
     override fun onQueryResult(purchaseList: ArrayList<Purchase>?) {
        ToastHelper.show(activity, "查询付费账号成功-----")
         SplashFullAdHelper.instance.refresh(activity)


        try {
            val iterator = purchaseList!!.iterator()
            // Only the first purchase is consumed; any others in the list stay untouched.
            if (iterator.hasNext()) {
                val purchase = iterator.next()
                logFile("onQueryResult, purchase:" + purchase.originalJson)
                val instance = BillingRepository.getInstance()
                val consumeCallback = PurchaseConsumeCallback(activity)
                // Holds the repository lock so that prepare and execute are not interleaved with
                // other callers.
                synchronized(instance) {
                    val appContext =  activity.applicationContext
                    // The application context is passed so that the consume task does not keep the
                    // activity alive.
                    BillingRepository.prepare(appContext, "consume")
                        instance.execute(
                            appContext, ConsumeTask(
                                instance,
                                purchase,
                                appContext,
                                consumeCallback
                            )
                        )

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Only failures are reported. onConsumeFailed is declared here without override.
     */
    class PurchaseConsumeCallback(private val activity: Activity) : PurchaseConsumeListener {
         override fun onInitFailed(error: String) {
            ToastHelper.show(activity, "清除付费状态失败, $error")
            logFile("clearBillingStatus, initFailed, error:$error")
        }
        fun onConsumeFailed(error: String) {
            ToastHelper.show(activity, "清除付费状态失败, $error")
            logFile("clearBillingStatus, onConsumeFailed, error:$error")
        }
     }
}
