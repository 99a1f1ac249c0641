/*
 * Keeps two counters in preferences, and neither changes once "ask_showed" is true. The
 * main-screen counter rises only when the last showing was over a day ago, and the trigger counter
 * stops at 20.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import android.content.Context
import app.dispatch7.AppDatabases
import storage.FileWriter
import app.settings.PinnedFolders

/**
 * 记录主页显示
 */
fun recordMainScreenShow(context: Context) {
    val prefs = AppDatabases.getPreferences(context)
    if (prefs.getBoolean2("ask_showed", false)) return
    if (AppDatabases.isLastShownOverDayAgo(context)) {
        FileWriter.putLong(prefs.getLong2("ask_can_show_main_num") + 1, "ask_can_show_main_num")
    }
}

/**
 * 记录触发次数（最大20）
 */
fun recordTriggerCount(context: Context) {
    val prefs = AppDatabases.getPreferences(context)
    if (prefs.getBoolean2("ask_showed", false)) return
    val count = prefs.getInt2(0, "ask_show_trigger_num")
    // Example: a stored 19 becomes 20, and a stored 20 stays 20.
    PinnedFolders.putInt(if (count < 20) count + 1 else count, "ask_show_trigger_num")
}
