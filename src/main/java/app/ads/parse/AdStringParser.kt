/*
 * Turns a JSON array of prefixed ad unit strings into AdSlot entries appended to the caller's
 * list. The prefix of each string picks the slot type, and the rest of the string becomes the id
 * in a PayloadHolder. Native prefixes also get extra Bundle settings, including the layout id from
 * the IntHolder. Only the one prefix that takes a position key uses it, and parseAdsDefault is the
 * entry point that goes without one.
 */
package app.ads.parse

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import ads.AdSlot
import app.ads.AdsConfig
import app.bridge.PayloadHolder
import app.model.IntHolder
import app.util.AdPositionKey
import org.json.JSONArray
import org.json.JSONException

object AdStringParser {

    fun parseAdsDefault(
        context: Context,
        adsIDList: ArrayList<AdSlot>,
        strId: String,
        layoutNative: IntHolder
    ) {
        // Passing a null keyPosition means no "ad_position_key" is ever put in any payload Bundle.
        parseAds(context, adsIDList, strId, layoutNative, keyPosition = null)
    }

    // Parses a JSON array of prefixed ad unit ids into ad slots.
    fun parseAds(context: Context, adsIDList: ArrayList<AdSlot>, strId: String, layoutNative: IntHolder, keyPosition: AdPositionKey?) {
        // Slots are appended as they are parsed, so if the JSON fails partway, the entries added
        // before the failure stay in adsIDList. Strings with no known prefix are skipped without
        // notice, and so are strings whose id is empty once the prefix is removed. For example,
        // ["ad_m-b-123","ad_m-x-9","ad_m-n-"] adds just one slot, of typeNameFirst with id "123".
        try {
            val jsonObject = JSONArray(strId)
            for (i in 0 until jsonObject.length()) {
                val key = jsonObject.getString(i)
                if (key.startsWith("ad_m-b-")) {
                    val id = key.replace("ad_m-b-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    adsIDList.add(AdSlot(AdsConfig.typeNameFirst, key, payload))
                } else if (key.startsWith("ad_m-i-")) {
                    val id = key.replace("ad_m-i-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    // This is the only branch that reads keyPosition. The cast expects extra to be
                    // a Bundle, and a ClassCastException would not be caught by the JSONException
                    // handler below.
                    keyPosition?.let { (payload.extra as Bundle).putString("ad_position_key", it.key) }
                    adsIDList.add(AdSlot(AdsConfig.typeNameFourth, key, payload))
                } else if (key.startsWith("ad_m-v-")) {
                    val id = key.replace("ad_m-v-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    adsIDList.add(AdSlot(AdsConfig.typeNameFifth, key, payload))
                } else if (key.startsWith("ad_m-o-")) {
                    val id = key.replace("ad_m-o-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    adsIDList.add(AdSlot(AdsConfig.typeNameSixth, key, payload))
                } else if (key.startsWith("ad_m-n-")) {
                    val id = key.replace("ad_m-n-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    val bundle = payload.extra as Bundle
                    // A layout value of 0 means none was set, so "layout_id" is left out of the
                    // Bundle entirely.
                    if (layoutNative.value != 0) {
                        bundle.putInt("layout_id", layoutNative.value)
                    }
                    bundle.putBoolean("ban_video", false)
                    bundle.putInt("ad_choices_position", 1)
                    adsIDList.add(AdSlot(AdsConfig.typeNameThird, key, payload))
                } else if (key.startsWith("ad_m-nb-")) {
                    val id = key.replace("ad_m-nb-", "")
                    if (TextUtils.isEmpty(id)) continue
                    val payload = PayloadHolder(id)
                    val bundle = payload.extra as Bundle
                    if (layoutNative.value != 0) {
                        bundle.putInt("layout_id", layoutNative.value)
                    }
                    // Unlike the "ad_m-n-" branch, this one never sets "ban_video". The two
                    // prefixes cannot both match, because "ad_m-nb-x" does not start with
                    // "ad_m-n-".
                    bundle.putInt("ad_choices_position", 1)
                    adsIDList.add(AdSlot(AdsConfig.typeNameSecond, key, payload))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
