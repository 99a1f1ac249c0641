package locales

import java.util.Locale

/**
 * The two locales of the one language the app offers in two regional forms (its language list
 * has both simplified and traditional Chinese): for that language the region is part of the
 * language code ("zh_CN", "zh_TW"); every other language is named by its language alone.
 */
object RegionalLocales {
    @JvmField
    val primary: Lazy<Locale> = lazy { Locale.SIMPLIFIED_CHINESE }

    @JvmField
    val secondary: Lazy<Locale> = lazy { Locale.TAIWAN }
}
