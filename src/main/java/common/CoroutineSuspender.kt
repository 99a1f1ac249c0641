package common

import android.os.Bundle
import android.util.Log
import ads.AdSlot
import app.ads.pangle.PangleAdTypes
import app.bridge.PayloadHolder
import app.model.IntHolder
import org.json.JSONArray
import org.json.JSONException

/**
 * Helpers of the ad request lists and of the coroutine code: the Pangle sources of an ad order,
 * the debug order override, the ad unit ids of the second AdMob account,
 * and failure reports.
 */
object CoroutineSuspender {
    private const val TAG = "CoroutineSuspender"
    private const val PANGLE_APP_ID = "YOUR_PANGLE_APP_ID"

    /**
     * Adds a Pangle request for each "pg-<kind>-<id>" entry of the JSON array [order] (kinds b,
     * i, v, o, n, nb), with the Pangle app id; native kinds carry the layout of [layout] when it
     * is set. Other entries, empty ids and a null or broken order add nothing.
     */
    @JvmStatic
    fun addSources(list: ArrayList<AdSlot>, order: String?, layout: IntHolder?) {
        if (order.isNullOrEmpty()) return
        try {
            val array = JSONArray(order)
            for (i in 0 until array.length()) {
                val entry = array.getString(i)
                if (!entry.startsWith("pg-")) continue
                val kind = entry.removePrefix("pg-").substringBefore('-', "")
                val id = entry.removePrefix("pg-$kind-")
                if (kind.isEmpty() || id.isEmpty()) continue
                val type = when (kind) {
                    "b" -> PangleAdTypes.banner
                    "i" -> PangleAdTypes.interstitial
                    "v" -> PangleAdTypes.video
                    "o" -> PangleAdTypes.splash
                    "n" -> PangleAdTypes.nativeAd
                    "nb" -> PangleAdTypes.nativeBanner
                    else -> continue
                }
                val payload = PayloadHolder(id)
                val extras = payload.extra as Bundle
                extras.putString("app_id", PANGLE_APP_ID)
                if ((kind == "n" || kind == "nb") && layout != null && layout.value != 0) {
                    extras.putInt("layout_id", layout.value)
                }
                list.add(AdSlot(type, entry, payload))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The debug override [override] (a JSON array of source prefixes) applied to [order]: the
     * entries of [order] that start with one of the prefixes, in prefix order; when none does,
     * the override itself.
     */
    @JvmStatic
    fun mergeOrder(override: String?, order: String?): String? {
        if (override.isNullOrEmpty()) return order
        val merged = JSONArray()
        try {
            val prefixes = JSONArray(override)
            val entries = if (order.isNullOrEmpty()) JSONArray() else JSONArray(order)
            for (p in 0 until prefixes.length()) {
                val prefix = prefixes.getString(p)
                for (e in 0 until entries.length()) {
                    val entry = entries.getString(e)
                    if (entry.startsWith(prefix)) merged.put(entry)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return if (merged.length() > 0) merged.toString() else override
    }

    /** The full AdMob id of a second-account unit id ("ca-app-pub-" added once); "" for none. */
    @JvmStatic
    fun resolveId(id: String?): String {
        if (id.isNullOrEmpty()) return ""
        return if (id.startsWith("ca-app-pub-")) id else "ca-app-pub-$id"
    }

    /** Attaches [other] to [e] as suppressed, unless they are the same throwable. */
    @JvmStatic
    fun addSuppressed(e: Throwable, other: Throwable) {
        if (e !== other) e.addSuppressed(other)
    }

    /** Logs a failure that was caught instead of crashing the app. */
    @JvmStatic
    fun report(e: Throwable) {
        Log.e(TAG, "caught: " + e.message, e)
    }
}
