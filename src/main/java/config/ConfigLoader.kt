package config

import android.content.Context
import appcontext.AppContextHolder

/**
 * Reads the remotely tuned settings (scan limits, feature switches, ad placements) afresh from the
 * "remote_config" preferences that [app.config.RemoteConfig] keeps them in, as one key-value
 * snapshot; the junk test file generator reloads it before it makes its files.
 */
object ConfigLoader {
    private const val PREFS_NAME = "remote_config"

    @JvmStatic
    fun load(): Map<String, Any?> =
        HashMap(AppContextHolder.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).all)
}
