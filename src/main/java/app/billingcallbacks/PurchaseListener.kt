package app.billingcallbacks

import com.android.billingclient.api.Purchase

/**
 * Answer of a query of the owned purchases: the purchases found, a query that failed (with the
 * billing response in the text), or a billing client that could not be set up.
 */
interface PurchaseListener {
    fun onPurchasesResult(all: ArrayList<Purchase?>?)

    fun onQueryFailed(str: String?)

    fun onInitFailed(str: String)
}
