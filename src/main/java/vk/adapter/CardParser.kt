/*
 * Turns a JSON array of prefixed VK placement strings into AdSlot entries appended to a
 * caller-supplied list. The prefix chooses the adapter name, and the stripped id travels in a
 * PayloadHolder. For the three native prefixes it also writes layout and ad-choices extras into
 * the holder's Bundle, which VkNativeCardAd.load reads back under the same keys.
 */
package vk.adapter

import ads.AdSlot
import android.os.Bundle
import android.text.TextUtils
import app.bridge.PayloadHolder
import app.model.IntHolder
import org.json.JSONArray
import org.json.JSONException

object CardParser {

    // Each entry is a prefixed VK placement id; the prefix selects the adapter.
    fun parse(ads: ArrayList<AdSlot>, lastPid: String, layout: IntHolder?) {
        // A JSONException from malformed input or a null element ends the loop, but slots added
        // before the failure stay in ads.
        try {
            val jsonArray = JSONArray(lastPid)
            val length = jsonArray.length()
            for (i in 0 until length) {
                val pid = jsonArray.getString(i)
                // No listed prefix is the leading part of another, so the order of the branches
                // does not change which one matches. Strings with no listed prefix are skipped
                // silently.
                if (pid.startsWith("vk-n-")) {
                    // replace removes every occurrence of the prefix, not only the leading one. An
                    // entry that is only the prefix gives an empty id and is skipped.
                    val id = pid.replace("vk-n-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        if (layout != null) {
                            val lid = layout.value
                            // A layout value of 0 leaves layout_id unset, so the reader falls back
                            // to its default layout.
                            if (lid != 0) {
                                (holder.extra as Bundle).putInt("layout_id", lid)
                            }
                            (holder.extra as Bundle).putInt("ad_choices_position", 0)
                            (holder.extra as Bundle).putBoolean("ban_video", false)
                        }
                        ads.add(AdSlot(AdapterNames.openAdapterName, pid, holder))
                    }
                } else if (pid.startsWith("vk-nb-")) {
                    val id = pid.replace("vk-nb-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        // Unlike the vk-n- branch, ban_video is not written here, so the reader
                        // keeps its own current value.
                        if (layout != null) {
                            val lid = layout.value
                            if (lid != 0) {
                                (holder.extra as Bundle).putInt("layout_id", lid)
                            }
                            (holder.extra as Bundle).putInt("ad_choices_position", 0)
                        }
                        ads.add(AdSlot(AdapterNames.nativeBannerAdapterName, pid, holder))
                    }
                } else if (pid.startsWith("vk-nbn-")) {
                    val id = pid.replace("vk-nbn-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        if (layout != null) {
                            val lid = layout.value
                            if (lid != 0) {
                                (holder.extra as Bundle).putInt("layout_id", lid)
                            }
                            (holder.extra as Bundle).putInt("ad_choices_position", 0)
                        }
                        ads.add(AdSlot(AdapterNames.nativeVideoAdapterName, pid, holder))
                    }
                } else if (pid.startsWith("vk-b-")) {
                    val id = pid.replace("vk-b-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        // Banner, interstitial and video entries never get extras, so layout has
                        // no effect on them.
                        ads.add(AdSlot(AdapterNames.bannerAdapterName, pid, holder))
                    }
                } else if (pid.startsWith("vk-i-")) {
                    val id = pid.replace("vk-i-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        ads.add(AdSlot(AdapterNames.interstitialAdapterName, pid, holder))
                    }
                } else if (pid.startsWith("vk-v-")) {
                    val id = pid.replace("vk-v-", "")
                    if (!TextUtils.isEmpty(id)) {
                        val holder = PayloadHolder(id)
                        ads.add(AdSlot(AdapterNames.videoAdapterName, pid, holder))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
