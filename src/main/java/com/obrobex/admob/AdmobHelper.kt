package com.obrobex.admob

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The AdMob side of ad revenue reporting and request switches. Each paid impression is logged to
 * Analytics as "Ad_Impression_Revenue" with its value and where it came from; the revenue also
 * adds up, and each time the sum reaches one cent "Total_Ads_Revenue_001" is logged (the event a
 * tROAS campaign optimises for) and the sum starts again. The running sum is kept in the same
 * preferences as [TaiChiPrefs].
 */
object AdmobHelper {

    private const val TAG = "AdmobHelper"
    private const val PREFS = "sp_tai_chi"
    private const val KEY_TOTAL = "taichiTroasCache"
    private const val ONE_CENT = 0.01

    /** False once the consent or policy checks say no ad may be requested. */
    @Volatile
    @JvmStatic
    var isRequestAllowed: Boolean = true
        private set

    /** True while requests are made in test mode. */
    @Volatile
    @JvmStatic
    var isDebugMode: Boolean = false
        private set

    @JvmStatic
    fun setRequestAllowed(allowed: Boolean) {
        isRequestAllowed = allowed
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        isDebugMode = debug
    }

    /**
     * Logs one paid impression. [adValue] is the SDK's AdValue, or a wrapper that has its
     * getValueMicros/getCurrencyCode/getPrecisionType; anything else counts as no revenue and
     * is only logged.
     */
    @JvmStatic
    fun logPaidEvent(
        context: Context,
        adValue: Any?,
        adUnitId: String?,
        adapterName: String?,
        tag: String?,
        adFormat: String?
    ) {
        val paid = readValue(adValue)
        val revenue = paid.micros / 1_000_000.0
        val params = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, paid.currency)
            putInt("precision", paid.precision)
            putString("adunitid", adUnitId ?: "")
            putString("network", adapterName ?: "")
            putString("ad_format", adFormat ?: "")
            putString("placement", tag ?: "")
        }
        Log.d(TAG, "paid event: $revenue ${paid.currency} unit=$adUnitId network=$adapterName format=$adFormat tag=$tag")
        logEvent(context, "Ad_Impression_Revenue", params)
        if (revenue > 0) {
            addRevenue(context, revenue)
        }
    }

    /** Adds to the running sum; logs and resets it each time it reaches one cent. */
    @Synchronized
    private fun addRevenue(context: Context, revenue: Double) {
        val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val total = prefs.getFloat(KEY_TOTAL, 0f) + revenue
        if (total >= ONE_CENT) {
            val params = Bundle().apply {
                putDouble(FirebaseAnalytics.Param.VALUE, total)
                putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            }
            logEvent(context, "Total_Ads_Revenue_001", params)
            TaiChiPrefs.saveTroasCache(context, 0f)
        } else {
            TaiChiPrefs.saveTroasCache(context, total.toFloat())
        }
    }

    private fun logEvent(context: Context, name: String, params: Bundle) {
        try {
            FirebaseAnalytics.getInstance(context.applicationContext).logEvent(name, params)
        } catch (e: Throwable) {
            // Analytics not set up (no Firebase app): the event is only in the log.
            Log.w(TAG, "could not log $name: $e")
        }
    }

    private class PaidValue(val micros: Long, val currency: String, val precision: Int)

    private fun readValue(value: Any?): PaidValue {
        if (value == null) return PaidValue(0L, "USD", 0)
        if (value is AdValue) {
            return PaidValue(value.valueMicros, value.currencyCode ?: "USD", value.precisionType)
        }
        // A wrapper of the SDK value with the same getters.
        return try {
            val cls = value.javaClass
            val micros = (cls.getMethod("getValueMicros").invoke(value) as? Number)?.toLong() ?: 0L
            val currency = cls.getMethod("getCurrencyCode").invoke(value) as? String ?: "USD"
            val precision = try {
                (cls.getMethod("getPrecisionType").invoke(value) as? Number)?.toInt() ?: 0
            } catch (e: NoSuchMethodException) {
                0
            }
            PaidValue(micros, currency, precision)
        } catch (e: Exception) {
            Log.w(TAG, "unknown ad value $value")
            PaidValue(0L, "USD", 0)
        }
    }
}
