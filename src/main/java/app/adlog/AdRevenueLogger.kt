package app.adlog

import android.content.Context
import com.obrobex.admob.AdmobHelper

/** Revenue of full-screen and native ads; each paid impression goes to [AdmobHelper.logPaidEvent]. */
object AdRevenueLogger {

    /**
     * Logs one paid impression of [adUnitId]: its [adValue], the mediation network that served it
     * ([adapterName], null when unknown), the ad's [source] and its [placement].
     */
    @JvmStatic
    fun logPaidEvent(context: Context, adValue: Any?, adUnitId: String?, adapterName: String?, source: String?, placement: String?) =
        AdmobHelper.logPaidEvent(context, adValue, adUnitId, adapterName, source, placement)
}
