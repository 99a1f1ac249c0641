package app.adlog

import android.content.Context
import com.obrobex.admob.AdmobHelper

/** Revenue of banner ads; each paid impression goes to [AdmobHelper.logPaidEvent]. */
object AdLog {

    /**
     * Logs one paid impression of the banner [adUnitId]: its [adValue], the mediation network
     * that served it ([adapterName], null when unknown), and where it showed ([tag], [screen]).
     */
    @JvmStatic
    fun logPaidEvent(context: Context, adValue: Any?, adUnitId: String?, adapterName: String?, tag: String?, screen: String?) =
        AdmobHelper.logPaidEvent(context, adValue, adUnitId, adapterName, tag, screen)
}
