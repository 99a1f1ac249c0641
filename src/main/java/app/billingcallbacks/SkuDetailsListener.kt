package app.billingcallbacks

import app.util2.SkuDetailsInfo

/**
 * Answer of a product details query: the products found, a query that failed (with the billing
 * response in the text), or a billing client that could not be set up.
 */
interface SkuDetailsListener {
    fun onSkuDetails(products: ArrayList<SkuDetailsInfo?>?)

    fun onQueryFailed(str: String?)

    fun onInitFailed(str: String)
}
