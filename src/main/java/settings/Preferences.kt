package settings

import app.settings.PinnedFolders

/**
 * Writes of the app's settings flags ("show_private_new", "first_enter_private", ...) into the
 * store that the settings classes read them from ([PinnedFolders]).
 */
object Preferences {
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        PinnedFolders.putBoolean(key, value)
    }
}
