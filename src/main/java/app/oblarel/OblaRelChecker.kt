/*
 * Decides at random whether to sample an event for a key and subKey, using a rate out of 10000
 * read from the ad_config_rate JSON config.
 */
package app.oblarel

import config.ConfigStore
import android.content.Context
import org.json.JSONObject

object OblaRelChecker {
    fun shouldSample(context: Context, key: String, subKey: String): Boolean {
        // 概率采样配置
        var rate = 10000
        // A missing key or subKey, malformed JSON or a non-int value leaves rate at 10000, so the
        // event is sampled.
        try {
            val configJsonStr = ConfigStore.getString("ad_config_rate", "{}")
            if (configJsonStr.isNotEmpty()) {
                val configJson = JSONObject(configJsonStr)
                if (configJson.has(key)) {
                    val configItemJson = configJson.getJSONObject(key)
                    if (configItemJson.has(subKey)) {
                        rate = configItemJson.getInt(subKey)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The random value lies in [0, 10000), so a rate of 2500 passes about 25% of the time,
        // 10000 always passes and 0 or less never passes.
        return (rate > Math.random() * 10000)
    }
}
