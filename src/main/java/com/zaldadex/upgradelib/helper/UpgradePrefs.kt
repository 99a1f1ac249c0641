package com.zaldadex.upgradelib.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The upgrade library's own preferences: the open count, the dialog type last chosen from the
 * settings or home screen, whether the update tip is visible, and the cached "udsmu" count.
 * One instance per process, reached through [getInstance], [instance] or [factory].
 */
class UpgradePrefs private constructor(context: Context) {

    @JvmField
    val context: Context = context.applicationContext ?: context

    @JvmField
    val prefs: SharedPreferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** In-memory copy of the stored "pi_udsmu" count; null until it is read. */
    @JvmField
    var udsmuCache: Int? = null

    var openCount: Int
        get() = prefs.getInt(KEY_OPEN_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_OPEN_COUNT, value).apply()

    /** The dialog type ("A" or "B") chosen from the settings screen, or "" when none. */
    var actionSetUpgrade: String
        get() = prefs.getString(KEY_ACTION_SET, "") ?: ""
        set(value) = prefs.edit().putString(KEY_ACTION_SET, value).apply()

    /** The dialog type ("A" or "B") chosen from the home screen, or "" when none. */
    var actionHomeUpgrade: String
        get() = prefs.getString(KEY_ACTION_HOME, "") ?: ""
        set(value) = prefs.edit().putString(KEY_ACTION_HOME, value).apply()

    /** Whether upgrade prompts may be shown at all. */
    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun isVisible(): Boolean = prefs.getBoolean(KEY_VISIBLE, false)

    fun setVisible(visible: Boolean) {
        prefs.edit().putBoolean(KEY_VISIBLE, visible).apply()
    }

    /** Stores the count and refreshes the in-memory copy. */
    fun saveUdsmu(value: Int) {
        udsmuCache = value
        prefs.edit().putInt(KEY_UDSMU, value).apply()
    }

    fun getUdsmu(): Int {
        val cached = udsmuCache
        if (cached != null) return cached
        val stored = prefs.getInt(KEY_UDSMU, DEFAULT_UDSMU)
        udsmuCache = stored
        return stored
    }

    /** Hands out the one instance for a context. */
    class Factory {
        fun get(context: Context): UpgradePrefs = getInstance(context)
    }

    companion object {
        private const val PREFS_NAME = "upgrade_lib_prefs"
        private const val KEY_OPEN_COUNT = "open_count"
        private const val KEY_ACTION_SET = "action_set_upgrade"
        private const val KEY_ACTION_HOME = "action_home_upgrade"
        private const val KEY_VISIBLE = "upgrade_visible"
        private const val KEY_ENABLED = "upgrade_enabled"
        private const val KEY_UDSMU = "pi_udsmu"
        private const val DEFAULT_UDSMU = 100000

        @Volatile
        private var sInstance: UpgradePrefs? = null

        @JvmField
        val instance = Factory()

        @JvmField
        val factory = instance

        @JvmStatic
        fun getInstance(context: Context): UpgradePrefs {
            return sInstance ?: synchronized(this) {
                sInstance ?: UpgradePrefs(context).also { sInstance = it }
            }
        }
    }
}
