package ads.loader

import android.content.Context
import android.content.SharedPreferences

/**
 * The consent checks that decide whether AdMob may be asked for ads, read from what a TCF consent
 * platform stores in the app's default preferences: a request is allowed where the GDPR does not
 * apply to the user, or where the user gave consent to purpose 1 (storing and reading
 * information on the device).
 */
object RequestPolicy {
    private const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
    private const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"

    /** True unless the consent platform recorded that the GDPR applies to this user. */
    @JvmStatic
    fun isAdRequestAllowed(context: Context): Boolean {
        val prefs = defaultPrefs(context)
        // Platforms store the flag as an int; a few store it as a string.
        val applies = try {
            prefs.getInt(KEY_GDPR_APPLIES, 0)
        } catch (e: ClassCastException) {
            prefs.getString(KEY_GDPR_APPLIES, "0")?.toIntOrNull() ?: 0
        }
        return applies != 1
    }

    /** True when the recorded purpose consents ("0"/"1" per purpose, purpose 1 first) grant purpose 1. */
    @JvmStatic
    fun isAllowed(context: Context): Boolean {
        val consents = defaultPrefs(context).getString(KEY_PURPOSE_CONSENTS, null)
        return !consents.isNullOrEmpty() && consents[0] == '1'
    }

    private fun defaultPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
