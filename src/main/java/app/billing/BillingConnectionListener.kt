package app.billing

import app.billingsetup.RemoveAdsBillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Passes the connection state of [client] on to [listener]: set up, or failed with the reason. A
 * lost connection drops the client, so the next call connects afresh.
 */
class BillingConnectionListener(
    private val client: FileOpHelper,
    private val listener: RemoveAdsBillingListener
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            listener.onConnected()
        } else {
            listener.onFailed(FileOpHelper.describe(result))
        }
    }

    override fun onBillingServiceDisconnected() {
        synchronized(client) {
            client.billingClient = null
        }
        listener.onFailed("billing service disconnected")
    }
}
