package helper

import android.os.LocaleList
import java.util.Locale

object LocaleListReader {
    /** The first locale of [list]; the process default when the list is empty. */
    @JvmStatic
    fun first(list: LocaleList): Locale = if (list.isEmpty) Locale.getDefault() else list.get(0)
}
