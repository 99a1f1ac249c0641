package guide

import android.content.Context

/**
 * Which numbered one-time guides the user has been through (1: the video player's first-play guide),
 * kept in their own preferences file.
 */
object GuidePrefs {

    private const val FILE = "guide_prefs"

    private fun key(id: Int) = "guide_shown_$id"

    @JvmStatic
    fun markShown(context: Context, id: Int) {
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key(id), true).apply()
    }
}
