package guide

import android.content.Context

/**
 * Which numbered one-time guides the user has been through (1: the video player's first-play guide),
 * kept in their own preferences file so a guide is not offered again.
 */
object GuidePrefs {

    private const val FILE = "guide_prefs"

    private fun key(id: Int) = "guide_shown_$id"

    @JvmStatic
    fun isShown(context: Context, id: Int): Boolean =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key(id), false)

    @JvmStatic
    fun markShown(context: Context, id: Int) {
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key(id), true).apply()
    }
}
