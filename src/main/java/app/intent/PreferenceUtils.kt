package app.intent

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's "Prefs" preference file (the one the settings screens use) for the dialogs, and the
 * toasts they show.
 */
object PreferenceUtils {

    /** The settings read through [prefs]. */
    class AppPreferences(val prefs: SharedPreferences) {
        /** Whether the properties dialog lists the extended (EXIF) details; on by default. */
        var extendedDetails: Boolean
            get() = prefs.getBoolean(KEY_EXTENDED_DETAILS, true)
            set(value) = prefs.edit().putBoolean(KEY_EXTENDED_DETAILS, value).apply()
    }

    private const val PREFS_FILE = "Prefs"
    private const val KEY_EXTENDED_DETAILS = "extended_details"

    @JvmStatic
    fun getConfig(context: Context): AppPreferences = AppPreferences(context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE))

    @JvmStatic
    fun toast(context: Context, message: String) = ToastUtils.showToast(context, message)

    @JvmStatic
    fun showError(context: Context, error: Throwable, mask: Int) = ToastUtils.showError(context, error, mask)
}
