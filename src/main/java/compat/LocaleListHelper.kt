package compat

import android.content.res.Configuration
import android.os.LocaleList

object LocaleListHelper {
    /** The configuration's locale list, in order of preference (API 24+). */
    @JvmStatic
    fun getLocales(config: Configuration): LocaleList = config.locales
}
