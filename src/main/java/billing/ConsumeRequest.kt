package billing

import gallery.hidepictures.photovault.lockgallery.debug.PurchaseQueryCallback.PurchaseConsumeCallback

/**
 * The consume request that the billing adapter's consume answer reads back from its target: the
 * request's log tag and the debug screen's callback that hears the outcome.
 */
interface ConsumeRequest {
    val tag: String
    val callback: PurchaseConsumeCallback
}
