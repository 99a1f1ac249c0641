package locale

import android.content.Context
import android.os.LocaleList
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's locale and country. */
object LocaleUtils {
    @JvmStatic
    fun getFirstLocale(locales: LocaleList): Locale = if (locales.isEmpty) Locale.getDefault() else locales[0]

    /** The BCP 47 tag of [locale] ("pt-BR"), or null for none. */
    @JvmStatic
    fun getLanguageTag(locale: Locale?): String? = locale?.toLanguageTag()

    /**
     * The country, upper case: the SIM's, else the network's, else the one of the app's locale.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val fromPhone = try {
            tm?.simCountryIso?.takeIf { it.isNotEmpty() } ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
        } catch (e: SecurityException) {
            null
        }
        return (fromPhone ?: getFirstLocale(context.resources.configuration.locales).country).uppercase(Locale.US)
    }
}
