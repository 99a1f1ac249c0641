package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the stored night mode ("night_mode": an AppCompatDelegate mode, 1 = day, 2 = night) to
 * the whole app. A value AppCompat does not know falls back to day, and an unchanged mode is not
 * set again, since setting it recreates the running activities.
 */
object ThemeDelegate {
    @JvmStatic
    fun setDefaultNightMode(mode: Int) {
        val valid = when (mode) {
            AppCompatDelegate.MODE_NIGHT_NO,
            AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> mode
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        if (AppCompatDelegate.getDefaultNightMode() != valid) {
            AppCompatDelegate.setDefaultNightMode(valid)
        }
    }
}
