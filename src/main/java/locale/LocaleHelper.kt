package locale

import android.os.LocaleList
import java.util.Locale

/** Locale list helpers. */
object LocaleHelper {
    /** The first (preferred) locale of a non-empty list. */
    @JvmStatic
    fun toLocale(list: LocaleList): Locale = list.get(0)
}
