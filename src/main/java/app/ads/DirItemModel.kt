package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.obrobex.admob.AdmobHelper

/**
 * Logs each paid impression of an [AdController] native ad: its value, unit id, the mediation
 * network that served it and the card's name.
 */
class DirItemModel(val context: Context, val adController: AdController) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val network = adController.nativeAd?.responseInfo?.mediationAdapterClassName
        AdmobHelper.logPaidEvent(context, adValue, adController.adId, network, adController.name, "native")
    }
}
