package rating

import android.content.Context
import config.ConfigStore
import org.json.JSONObject

/**
 * Whether the remote rate config has switched the rate prompt off: a config JSON whose
 * "show_rate" is set to anything other than 1 (the same rule the rate prompt itself follows). An
 * empty, malformed or silent config leaves the prompt on.
 */
object RatingEligibility {

    /** True when the remote config turns the rate prompt off for this user. */
    @JvmStatic
    fun isIneligible(context: Context): Boolean {
        val config = ConfigStore.getRateConfig(context)
        if (config.isEmpty()) return false
        return try {
            val json = JSONObject(config)
            json.has("show_rate") && json.getInt("show_rate") != 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The settings screen's form of [isIneligible]: true when the rate row is to stay hidden
     * because the remote config turns the prompt off.
     */
    @JvmStatic
    fun isEligible(context: Context): Boolean = isIneligible(context)
}
