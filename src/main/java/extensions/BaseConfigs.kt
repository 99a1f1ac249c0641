package extensions

import android.content.Context
import app.events.AppPreferences

/** The base settings store (storage paths, SAF tree, versions), one shared instance. */

val Context.baseConfig: AppPreferences
    get() = AppPreferences.getInstance(this)

fun Context.getPrefs(): AppPreferences = AppPreferences.getInstance(this)
