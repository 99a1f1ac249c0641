/*
 * Turns a JSON array of ad config names into AdItem entries appended to the caller's list. The
 * prefix of each name picks the adapter, and the rest of the name becomes the AdParams id.
 * parseAds is parseAdsInto with no placement. Only names starting with "ad_m-i-" use the
 * placement; those starting with "ad_m-n-" and "ad_m-nb-" copy the slot's layout id and extra
 * options into the params' extras Bundle.
 */
package app.ads3

import adplacement.AdPlacementTag
import adslot.AdSlot
import aditem.AdItem
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ads2.AdConfig2
import app.dispatch6.AdParams
import org.json.JSONArray
import org.json.JSONException

object AdParser {
    /**
     * Items are appended in array order, after whatever the list already holds. Names with no
     * known prefix, or whose id comes out empty, are skipped silently. Example: ["ad_m-b-123",
     * "x"] adds one banner item with id "123".
     */
    fun parseAdsInto(context: Context, array: ArrayList<AdItem>, adName: String, adSlot: AdSlot,  adPlacement: AdPlacementTag?) {
        try {
            val jsonArray = JSONArray(adName)
            for (i in 0 until jsonArray.length()) {
                val adConfigName = jsonArray.getString(i)
                // The "ad_m-n-" and "ad_m-nb-" branches cannot overlap, because "ad_m-nb-..." has
                // 'b' where "ad_m-n-" needs '-'.
                if (adConfigName.startsWith("ad_m-b-")) {
                    // replace removes every occurrence, not only the leading one, so
                    // "ad_m-b-ad_m-b-" yields an empty id and is skipped.
                    val adId = adConfigName.replace("ad_m-b-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        array.add(AdItem(AdConfig2.bannerAdapterName, adConfigName, params))
                    }
                } else if (adConfigName.startsWith("ad_m-i-")) {
                    val adId = adConfigName.replace("ad_m-i-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        // parseAds passes null here, so its rewarded items carry no position
                        // extra.
                        if (adPlacement != null) {
                            (params.extras as Bundle).putString("ad_position_key", adPlacement.position)
                        }
                        array.add(AdItem(AdConfig2.rewardedAdapterName, adConfigName, params))
                    }
                } else if (adConfigName.startsWith("ad_m-v-")) {
                    val adId = adConfigName.replace("ad_m-v-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        array.add(AdItem(AdConfig2.adManagerVideoAdapterName, adConfigName, params))
                    }
                } else if (adConfigName.startsWith("ad_m-o-")) {
                    val adId = adConfigName.replace("ad_m-o-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        array.add(AdItem(AdConfig2.adMobVideoAdapterName, adConfigName, params))
                    }
                } else if (adConfigName.startsWith("ad_m-n-")) {
                    val adId = adConfigName.replace("ad_m-n-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        // A layoutId of 0 is not copied, so the extras carry layout_id only for a
                        // nonzero slot layout.
                        if (adSlot.layoutId != 0) {
                            (params.extras as Bundle).putInt("layout_id", adSlot.layoutId)
                        }
                        (params.extras as Bundle).putBoolean("ban_video", false)
                        (params.extras as Bundle).putInt("ad_choices_position", 1)
                        array.add(AdItem(AdConfig2.appOpenAdapterName, adConfigName, params))
                    }
                } else if (adConfigName.startsWith("ad_m-nb-")) {
                    val adId = adConfigName.replace("ad_m-nb-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val params = AdParams(adId)
                        // Same layout rule as the "ad_m-n-" branch, but without the ban_video
                        // flag.
                        if (adSlot.layoutId != 0) {
                            (params.extras as Bundle).putInt("layout_id", adSlot.layoutId)
                        }
                        (params.extras as Bundle).putInt("ad_choices_position", 1)
                        array.add(AdItem(AdConfig2.interstitialAdapterName, adConfigName, params))
                    }
                }
            }
        } catch (ex: JSONException) {
            // Unparseable input adds nothing. An element that fails mid-loop ends the loop, but
            // items already appended stay in the list; nothing is rethrown.
            ex.printStackTrace()
        }
    }

    fun parseAds(context: Context, array: ArrayList<AdItem>, adName: String, adSlot: AdSlot) {
        parseAdsInto(context, array, adName, adSlot, null)
    }
}
