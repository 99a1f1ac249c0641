package options

import android.content.Context
import apptype.AppContextHolder
import com.ga.editor.basecommon.AppType
import java.util.Locale

/**
 * What LanguageUtils needs from the app: the languages offered (names and locales, in the same
 * order; index 0 follows the device), which app this is, and where the chosen index is kept.
 * [commitLanguageIndex] stores an index the user picked and tells [onLanguageChanged].
 */
abstract class LanguageCallback {

    abstract fun getLanguageIndex(): Int

    abstract fun setLanguageIndex(index: Int)

    abstract fun onLanguageChanged(index: Int)

    open fun commitLanguageIndex(index: Int) {
        setLanguageIndex(index)
        onLanguageChanged(index)
    }

    open fun getAppType(): AppType = AppContextHolder.appType

    /** The language names shown in the picker; entry 0 is the device's own language. */
    open fun loadLanguageNames(context: Context): Array<String> {
        val device = Locale.getDefault()
        return arrayOf(device.getDisplayLanguage(device)) + NAMES
    }

    open fun loadLocales(): Array<Locale> = arrayOf(Locale.getDefault()) + LOCALES

    companion object {
        private val NAMES = arrayOf(
            "English", "Português", "Español", "Français", "Русский", "العربية", "हिंदी", "日本語",
            "Indonesia", "فارسی", "Türkçe", "한국어", "Deutsch", "Italiano", "Український",
            "Nederlands", "简体中文", "繁體中文", "Čeština"
        )
        private val LOCALES = arrayOf(
            Locale.ENGLISH, Locale("pt"), Locale("es"), Locale.FRENCH, Locale("ru"), Locale("ar"),
            Locale("hi"), Locale.JAPANESE, Locale("in"), Locale("fa"), Locale("tr"), Locale.KOREAN,
            Locale.GERMAN, Locale.ITALIAN, Locale("uk"), Locale("nl"), Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE, Locale("cs")
        )
    }
}
