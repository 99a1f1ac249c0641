package storage

import android.content.Context
import app.events.NavBarConfig

/** The app's remote feature switches ("yes" / "no" values of the remote config). */
object ConfigSwitches {

    /**
     * Whether the remote switch [key] is on; [defaultValue] stands when the remote config has no
     * value for it. An empty key is always off.
     */
    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        NavBarConfig.isFeatureEnabled(context, key, defaultValue)
}
