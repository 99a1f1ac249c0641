package settings

import android.content.Context
import app.settings.PinnedFolders
import util.getConfig

/**
 * The few settings that the clean screens and the rate dialog read and write: the chosen
 * language and the stored counters. It reads through the app's shared settings
 * ([util.getConfig]), so a value written here is the one the settings screen sees.
 */
class AppSettings private constructor(context: Context) {

    private val config = getConfig(context)

    /** The language index chosen in the settings, -1 when the system language is followed. */
    val language: Int
        get() = config.getLanguageIndex()

    companion object {
        /** True while the rate dialog is on screen; its dismiss listener clears it. */
        @JvmStatic
        @Volatile
        var dialogShowing = false

        @JvmStatic
        fun get(context: Context): AppSettings = AppSettings(context.applicationContext ?: context)

        /** Stores [value] under [key] in the app's settings. */
        @JvmStatic
        fun putInt(value: Int, key: String) {
            PinnedFolders.putInt(value, key)
        }

        /** Stores [value] under [key] in the app's settings. */
        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            PinnedFolders.putBoolean(key, value)
        }
    }
}
