/*
 * Reads feature flags and values from RemoteConfig, each with a local default. It parses yes/no
 * flags, a folder list, an integer threshold and a percentage rollout. The rollout stores its
 * result in shared preferences, so a device keeps the same answer until the percentage changes.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.helpers

import android.content.Context
import android.text.TextUtils
import appcontext.AppContextHolder
import config.DebugConfig
import config.TaskLauncher
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.prefs
import config.RemoteConfig
import util.IntParser

object FbConfigHelper {

    private val debugConfig by lazy {
        val application = AppContextHolder.get()
        DebugConfig(application)
    }

    /**
     * An empty key gives false. A non-empty remote value counts as true only when it equals "yes".
     * An empty remote value falls back to default.
     */
    fun getBooleanConfig(context: Context, key: String, default: Boolean = true): Boolean {
        if (key.isEmpty()) {
            return false
        }

        AppContextHolder.get()

        // 远程配置
        val no = "no"
        val yes = "yes"
        var defaultValue = if (default) yes else no

        var remoteValue = RemoteConfig.getString(key, "")

        if (TextUtils.isEmpty(remoteValue)) {
            AppContextHolder.get()
        } else {
            remoteValue = remoteValue!!
            defaultValue = remoteValue

            AppContextHolder.get()
        }

        return TextUtils.equals(yes, defaultValue)
    }

    /**
     * Returns default unchanged when the remote list is empty or reading fails. Otherwise it
     * returns the union of default and the comma-split remote entries, with duplicates dropped and
     * order not kept.
     */
    fun getWhiteListFolders(context: Context, default: ArrayList<String>): List<String> {
        try {
            val hashSet = HashSet<String>()
            hashSet += default

            val remoteValue = RemoteConfig.getString("folder_white_list", "")
            AppContextHolder.get()
            if (TextUtils.isEmpty(remoteValue)) {
                return default
            }

            val splitFolders = remoteValue!!.split(",")
            hashSet += splitFolders
            return hashSet.toList()
        } catch (e: Exception) {
            TaskLauncher.handleException(e)

            return default
        }
    }

    fun getDeepCleanTimeoutThreshold(context: Context): Int {
        return try {
            // Any failure while reading or parsing gives 60.
            val remoteValue = RemoteConfig.getString("v197_deep_clean_timeout_threshold", "60")
            IntParser.parse(remoteValue)
        } catch (e: Throwable) {
            60
        }
    }

    /**
     * 是否隐藏底部的虚拟按键
     */
    fun shouldHideNavBar(context: Context): Boolean {
        AppContextHolder.get()

        var percentage = "0"
        val remoteValue = RemoteConfig.getString("hide_nar_bar_condition", "0")
        if (!TextUtils.isEmpty(remoteValue)) {
            percentage = remoteValue!!
        }
        AppContextHolder.get()

        // A percentage of 0 or 100 gives a fixed answer and skips the stored draw.
        if (IntParser.parse(percentage) == 0) {
            AppContextHolder.get()

            return false
        } else if (IntParser.parse(percentage) == 100) {
            AppContextHolder.get()

            return true
        }

        val shouldHideRemoteNavBar = context.prefs.sharedPrefs.let { prefs ->

            val prefCache = prefs.getInt("hide_nav_bar_num", 0)

            // A new percentage draws a number from 1 to 100 and hides the bar when the draw is at
            // most the percentage. For example, 30 with a draw of 25 hides it. Both the percentage
            // and the answer are stored, so later calls reuse the answer.
            return@let if (prefCache != IntParser.parse(percentage)) {

                val range = (1..100)
                val randomRate = range.random()

                context.prefs.sharedPrefs.edit().putInt("hide_nav_bar_num", IntParser.parse(percentage)).apply()
                val hide = randomRate <= IntParser.parse(percentage)
                context.prefs.sharedPrefs.edit().putBoolean("hide_nav_bar", hide).apply()

                AppContextHolder.get()
                hide
            } else {
                prefs.getBoolean("hide_nav_bar", false)
            }
        }
        AppContextHolder.get()

        return shouldHideRemoteNavBar
    }

    fun useSpanAnimation(context: Context): Boolean {
        val remoteValue = RemoteConfig.getString("v186_use_span_animation", "")

        // An empty remote value always gives false. Otherwise, only "yes" gives true.
        return if (TextUtils.isEmpty(remoteValue)) {
            AppContextHolder.get()
            TextUtils.equals("yes", "no")
        } else {
            AppContextHolder.get()
            TextUtils.equals("yes", remoteValue!!)
        }
    }

}
