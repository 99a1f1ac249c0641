package app.util2

import com.android.billingclient.api.ProductDetails

/**
 * One product of the store, as the billing library returned it, with the price to show: a
 * one-time product's price, or the first pricing phase of a subscription's first offer.
 */
class SkuDetailsInfo(val details: ProductDetails) {

    /** A price as the store formats it, with its amount in micros and its currency code. */
    class Offer(val price: String?, val priceAmountMicros: Long, val currencyCode: String?)

    val productId: String
        get() = details.productId

    /** The offer of this product, or null when the store gave none. */
    fun offer(): Offer? {
        val oneTime = details.oneTimePurchaseOfferDetails
        if (oneTime != null) {
            return Offer(oneTime.formattedPrice, oneTime.priceAmountMicros, oneTime.priceCurrencyCode)
        }
        val phase = details.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: return null
        return Offer(phase.formattedPrice, phase.priceAmountMicros, phase.priceCurrencyCode)
    }
}
