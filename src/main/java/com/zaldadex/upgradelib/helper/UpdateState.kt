package com.zaldadex.upgradelib.helper

import android.content.Context

/**
 * The "pi_udsmu" count that the update dialog shows (how many users already updated), kept in
 * [UpgradePrefs]: [count] is the in-memory copy (null until read or set), [saveCount] stores a
 * new value and keeps the copy in step.
 */
class UpdateState private constructor(private val prefs: UpgradePrefs) {

    val context: Context
        get() = prefs.context

    var count: Int?
        get() = prefs.udsmuCache
        set(value) {
            prefs.udsmuCache = value
        }

    fun saveCount(value: Int) {
        prefs.saveUdsmu(value)
    }

    companion object {
        @JvmStatic
        fun forContext(context: Context): UpdateState = UpdateState(UpgradePrefs.getInstance(context))
    }
}
