/*
 * Stores a troas float in the private "sp_tai_chi" preferences, creating the preferences and
 * editor on first use and caching them.
 */
package com.obrobex.admob

import android.content.Context
import android.content.SharedPreferences

object TaiChiPrefs {

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null

    @JvmStatic
    fun saveTroasCache(context: Context, troas: Float) {
        // After the first call the cached editor is reused, so later context arguments are
        // ignored.
        if (prefsEditor == null) {
            if (prefs == null) {
                prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
            }
            prefsEditor = prefs!!.edit()
        }
        prefsEditor!!.putFloat("taichiTroasCache", troas).apply()
    }
}
