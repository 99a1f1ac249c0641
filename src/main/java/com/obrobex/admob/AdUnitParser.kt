/*
 * Turns a JSON array of prefixed ad unit strings into AdSlot entries appended to a list the caller
 * supplies. Each string must first pass a substring filter; its prefix then selects the ad format.
 * For "admob-" entries the rest of the string becomes the payload id, while "am1-" entries first
 * pass the rest through CoroutineSuspender.resolveId. Native formats get layout and ad-choices
 * extras in the payload Bundle, and interstitials can get a position key. parseAdUnitsForContext
 * forwards to parseAdUnits without a key.
 */
package com.obrobex.admob

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import ads.AdSlot
import app.bridge.PayloadHolder
import common.CoroutineSuspender
import app.model.IntHolder
import org.json.JSONArray
import org.json.JSONException
import app.util.AdPositionKey

object AdUnitParser {

    /**
     * Appends to list rather than replacing it, so existing entries stay at the front, with at
     * most one slot per array element, in array order. Each AdSlot keeps the full prefixed string,
     * while its PayloadHolder gets the stripped or resolved id. For example, "admob-b-X" yields a
     * BANNER slot named "admob-b-X" whose payload holds "X".
     */
    @JvmStatic
    fun parseAdUnits(
        list: ArrayList<AdSlot>,
        adUnits: String,
        layoutId: IntHolder,
        key: AdPositionKey?
    ) {
        // A JSONException from malformed input or a bad element abandons the remaining elements,
        // and slots added before it stay in list.
        try {
            val array = JSONArray(adUnits)

            for (i in 0 until array.length()) {
                val adUnitId = array.getString(i)

                // The pattern is the literal with "pub" removed, so any element lacking that
                // substring is skipped before its prefix is checked.
                if (!adUnitId.contains("pub-0000000000000000".replace("pub", ""))) {
                    continue
                }

                // An element that passes the filter but matches none of the prefixes adds nothing.
                if (adUnitId.startsWith("admob-n-")) {
                    // replace removes every occurrence of the prefix, not only the leading one.
                    val id = adUnitId.replace("admob-n-", "")
                    // A bare prefix leaves an empty id, so no slot is added.
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        // Zero means no layout is set, and only a non-zero value is written into
                        // the Bundle.
                        if (layoutId.value != 0) {
                            (payloadHolder.extra as Bundle).putInt("layout_id", layoutId.value)
                        }
                        // 设置广告选择框的位置
                        (payloadHolder.extra as Bundle).putInt("ad_choices_position", 1)
                        (payloadHolder.extra as Bundle).putBoolean("ban_video", false)
                        val adSlot = AdSlot(AdFormat.NATIVE, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("admob-nb-")) {
                    val id = adUnitId.replace("admob-nb-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        if (layoutId.value != 0) {
                            (payloadHolder.extra as Bundle).putInt("layout_id", layoutId.value)
                        }
                        // 设置广告选择框的位置
                        (payloadHolder.extra as Bundle).putInt("ad_choices_position", 1)
                        val adSlot = AdSlot(AdFormat.NATIVE_BIG, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("admob-b-")) {
                    val id = adUnitId.replace("admob-b-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        val adSlot = AdSlot(AdFormat.BANNER, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("admob-i-")) {
                    val id = adUnitId.replace("admob-i-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        // With a null key the interstitial payload carries no position key.
                        key?.let {
                            (payloadHolder.extra as Bundle).putString("ad_position_key", it.key)
                        }
                        val adSlot = AdSlot(AdFormat.INTERSTITIAL, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("admob-v-")) {
                    val id = adUnitId.replace("admob-v-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        val adSlot = AdSlot(AdFormat.REWARDED, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("admob-o-")) {
                    val id = adUnitId.replace("admob-o-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val payloadHolder = PayloadHolder(id)
                        val adSlot = AdSlot(AdFormat.APP_OPEN, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                }
                // "am1-" entries carry an id that has to be resolved first
                else if (adUnitId.startsWith("am1-n-")) {
                    val id = adUnitId.replace("am1-n-", "")
                    // The resolved id, not the stripped one, goes into PayloadHolder, and
                    // TextUtils.isEmpty treats a null or empty result as failure and drops the
                    // entry.
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        if (layoutId.value != 0) {
                            (payloadHolder.extra as Bundle).putInt("layout_id", layoutId.value)
                        }
                        // 设置广告选择框的位置
                        (payloadHolder.extra as Bundle).putInt("ad_choices_position", 1)
                        (payloadHolder.extra as Bundle).putBoolean("ban_video", false)
                        // The am1 branches set the same extras as their admob counterparts; only
                        // the source of the id differs.
                        val adSlot = AdSlot(AdFormat.NATIVE, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("am1-nb-")) {
                    val id = adUnitId.replace("am1-nb-", "")
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        if (layoutId.value != 0) {
                            (payloadHolder.extra as Bundle).putInt("layout_id", layoutId.value)
                        }
                        // 设置广告选择框的位置
                        (payloadHolder.extra as Bundle).putInt("ad_choices_position", 1)
                        val adSlot = AdSlot(AdFormat.NATIVE_BIG, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("am1-b-")) {
                    val id = adUnitId.replace("am1-b-", "")
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        val adSlot = AdSlot(AdFormat.BANNER, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("am1-i-")) {
                    val id = adUnitId.replace("am1-i-", "")
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        key?.let {
                            (payloadHolder.extra as Bundle).putString("ad_position_key", it.key)
                        }
                        val adSlot = AdSlot(AdFormat.INTERSTITIAL, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("am1-v-")) {
                    val id = adUnitId.replace("am1-v-", "")
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        val adSlot = AdSlot(AdFormat.REWARDED, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                } else if (adUnitId.startsWith("am1-o-")) {
                    val id = adUnitId.replace("am1-o-", "")
                    val realID = CoroutineSuspender.resolveId(id)
                    if (!TextUtils.isEmpty(realID)) {
                        val payloadHolder = PayloadHolder(realID)
                        val adSlot = AdSlot(AdFormat.APP_OPEN, adUnitId, payloadHolder)
                        list.add(adSlot)
                    }
                }
            }
        } catch (e: JSONException) {
            // Errors are only printed, so callers cannot tell a partial parse from a complete one.
            e.printStackTrace()

        }
    }

    @JvmStatic
    fun parseAdUnitsForContext(
        context: Context,
        list: ArrayList<AdSlot>,
        adUnits: String,
        layoutId: IntHolder
    ) {
        // Because key is null here, interstitial slots from this path never carry ad_position_key.
        parseAdUnits(list, adUnits, layoutId, null)
    }
}
