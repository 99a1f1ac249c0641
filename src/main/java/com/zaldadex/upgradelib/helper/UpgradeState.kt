package com.zaldadex.upgradelib.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored prompt state of the upgrade: the limit and counter of the dialog, the time, count
 * and mode of the last prompt, whether the prompt was shown, and when the last background check
 * ran. One instance per process, reached through [provider].
 */
class UpgradeState private constructor(context: Context) {

    @JvmField
    val context: Context = context.applicationContext ?: context

    private val prefs: SharedPreferences =
        this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var storedTime: Long
        get() = prefs.getLong(KEY_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_TIME, value).apply()

    var storedCount: Int
        get() = prefs.getInt(KEY_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_COUNT, value).apply()

    var storedMode: Int
        get() = prefs.getInt(KEY_MODE, -2)
        set(value) = prefs.edit().putInt(KEY_MODE, value).apply()

    fun getLimit(): Int = prefs.getInt(KEY_LIMIT, DEFAULT_LIMIT)

    fun setLimit(limit: Int) {
        prefs.edit().putInt(KEY_LIMIT, limit).apply()
    }

    fun getCounter(): Int = prefs.getInt(KEY_COUNTER, 0)

    fun setCounter(counter: Int) {
        prefs.edit().putInt(KEY_COUNTER, counter).apply()
    }

    fun isPromptShown(): Boolean = prefs.getBoolean(KEY_PROMPT_SHOWN, false)

    fun setPromptShown(shown: Boolean) {
        prefs.edit().putBoolean(KEY_PROMPT_SHOWN, shown).apply()
    }

    /**
     * Whether a background check is due: the first element is the time of the last check
     * (0 when none ran), the second is true when none ran within [CHECK_INTERVAL_MS]. A due
     * check is recorded as run now, so the next call within the interval answers false.
     */
    fun check(): Pair<Long, Boolean> {
        val last = prefs.getLong(KEY_LAST_CHECK, 0L)
        val now = System.currentTimeMillis()
        val due = last <= 0L || now - last >= CHECK_INTERVAL_MS || now < last
        if (due) {
            prefs.edit().putLong(KEY_LAST_CHECK, now).apply()
        }
        return Pair(last, due)
    }

    /** Hands out the one state for a context. */
    class Provider {
        fun get(context: Context): UpgradeState {
            return sInstance ?: synchronized(this) {
                sInstance ?: UpgradeState(context).also { sInstance = it }
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "upgrade_state"
        private const val KEY_TIME = "pi_mdstt"
        private const val KEY_COUNT = "pi_mdit"
        private const val KEY_MODE = "pi_lmdsooat"
        private const val KEY_LIMIT = "pi_limit"
        private const val KEY_COUNTER = "pi_counter"
        private const val KEY_PROMPT_SHOWN = "pi_prompt_shown"
        private const val KEY_LAST_CHECK = "pi_last_check"
        private const val DEFAULT_LIMIT = 100000

        /** One day. */
        const val CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000

        @Volatile
        private var sInstance: UpgradeState? = null

        @JvmField
        val provider = Provider()
    }
}
