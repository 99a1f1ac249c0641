package ads.loader

import android.os.Bundle
import ads.AdSlot
import app.bridge.PayloadHolder
import app.events.Analytics
import app.model.IntHolder
import app.util.AdPositionKey
import app.utils.AppUtils
import com.obrobex.admob.AdFormat
import com.obrobex.admob.AdmobUnitsDefault
import org.json.JSONArray
import org.json.JSONException
import photo.filter.AdUnit

/*
 * The pieces of AdHelper's request lists that its calls name on Analytics and AppUtils: the
 * AdMob requests of a placement's tiers, and the ordering of a list by its ad order. They live
 * beside AdHelper (as extensions of those two objects) so that those objects keep no tie to the
 * request classes.
 */

/** Adds an AdMob banner request of [tier] ("h", "m" or "r") when [unit] has an id. */
fun Analytics.addBannerSources(list: ArrayList<AdSlot>, unit: AdUnit?, tier: String) {
    val id = unit?.unitId
    if (id.isNullOrEmpty()) return
    list.add(AdSlot(AdmobUnitsDefault.banner.name, tier, PayloadHolder(id)))
}

/**
 * Adds an AdMob interstitial request of [tier] when [unit] has an id; it carries the placement's
 * [key] as "ad_position_key".
 */
fun Analytics.addInterstitialSources(list: ArrayList<AdSlot>, unit: AdUnit?, tier: String, key: AdPositionKey?) {
    val id = unit?.unitId
    if (id.isNullOrEmpty()) return
    val payload = PayloadHolder(id)
    if (key != null) (payload.extra as Bundle).putString("ad_position_key", key.key)
    list.add(AdSlot(AdmobUnitsDefault.interstitial.name, tier, payload))
}

/**
 * Adds an AdMob native request of [tier] when [unit] has an id, with the layout of [layout]
 * (when set), the ad choices in corner 1 and video allowed.
 */
fun Analytics.addNativeSources(list: ArrayList<AdSlot>, unit: AdUnit?, tier: String, layout: IntHolder?) {
    val id = unit?.unitId
    if (id.isNullOrEmpty()) return
    val payload = PayloadHolder(id)
    val extras = payload.extra as Bundle
    if (layout != null && layout.value != 0) extras.putInt("layout_id", layout.value)
    extras.putInt("ad_choices_position", 1)
    extras.putBoolean("ban_video", false)
    list.add(AdSlot(AdmobUnitsDefault.nativeAd.name, tier, payload))
}

/** Orders a banner request list by [order]; see [orderSources]. */
fun AppUtils.collectSourcesOne(order: String?, list: ArrayList<AdSlot>) = orderSources(order, list)

/** Orders an interstitial request list by [order]; see [orderSources]. */
fun AppUtils.collectSourcesTwo(order: String?, list: ArrayList<AdSlot>) = orderSources(order, list)

/** Orders a native request list by [order]; see [orderSources]. */
fun AppUtils.collectSourcesThree(order: String?, list: ArrayList<AdSlot>) = orderSources(order, list)

/**
 * Reorders [list] by the ad order [order] (a JSON array of entries): for each entry in turn, the
 * requests it names come next; requests no entry names keep their order after them. An entry
 * names a request by its full id ("vk-n-123", "admob-b-..."), by network, kind and tier
 * ("a-n-h": the AdMob request of tier "h"; the kind is the list's own), or by network alone
 * ("vk", "pg"). A null or broken order leaves the list as it is.
 */
private fun orderSources(order: String?, list: ArrayList<AdSlot>) {
    if (order.isNullOrEmpty()) return
    val entries = try {
        val array = JSONArray(order)
        List(array.length()) { array.getString(it) }
    } catch (e: JSONException) {
        e.printStackTrace()
        return
    }
    val ordered = ArrayList<AdSlot>(list.size)
    for (entry in entries) {
        for (slot in list) {
            if (slot !in ordered && entryNames(entry, slot)) ordered.add(slot)
        }
    }
    for (slot in list) if (slot !in ordered) ordered.add(slot)
    list.clear()
    list.addAll(ordered)
}

private fun entryNames(entry: String, slot: AdSlot): Boolean {
    if (entry == slot.id) return true
    val parts = entry.split('-')
    return when (parts.size) {
        1 -> networkOf(slot) == parts[0]
        3 -> parts[2] == slot.id && networkOf(slot) == parts[0]
        else -> false
    }
}

/** The order's network tag of a request: "a" AdMob, "vk" VK, "pg" Pangle, "" any other. */
private fun networkOf(slot: AdSlot): String = when {
    AdFormat.values().any { it.name == slot.type } -> "a"
    slot.type.startsWith("vk.") -> "vk"
    slot.type.startsWith("ads.pangle.") -> "pg"
    else -> ""
}
