package com.obrobex.admob

import android.content.Context

/** The paid-event report under the name the app-open ad uses: see [AdmobHelper.logPaidEvent]. */
object AdTracker {
    @JvmStatic
    fun trackPaidEvent(
        context: Context,
        adValue: Any?,
        adUnitId: String?,
        adapterName: String?,
        adType: String?,
        placement: String?
    ) = AdmobHelper.logPaidEvent(context, adValue, adUnitId, adapterName, adType, placement)
}
