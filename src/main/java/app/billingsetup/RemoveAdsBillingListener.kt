package app.billingsetup

import android.util.Log
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling

/**
 * Once billing is connected, [billing] reads the remove-ads price and the purchases the user owns;
 * a failed connection is only logged, which leaves the stored purchase state as it is.
 */
class RemoveAdsBillingListener(private val billing: RemoveAdsBilling) {
    fun onConnected() {
        billing.queryProductAndPurchases()
    }

    fun onFailed(reason: String) {
        Log.w("Billing", "remove ads billing setup failed: $reason")
    }
}
