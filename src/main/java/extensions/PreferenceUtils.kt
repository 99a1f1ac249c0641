package extensions

import android.content.Context
import android.content.SharedPreferences
import app.intent.ToastUtils

/** The app's settings store ("Prefs"), called as PreferenceUtils.getConfig(context).getPreferences(). */
object PreferenceUtils {
    @JvmStatic
    fun getConfig(context: Context): Settings = Settings(ToastUtils.sharedPreferences(context.applicationContext ?: context))

    /** The store the app's config classes read and write. */
    class Settings(private val store: SharedPreferences) {
        fun getPreferences(): SharedPreferences = store
    }
}
