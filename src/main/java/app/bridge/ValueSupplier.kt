/*
 * Zero-argument callback whose kind, fixed at construction, decides what happens to the stored
 * target. It either forwards to a static call, derives a date display pattern from the device
 * setting, runs a c_2 and reads the app holder, or returns a URL's encoded path and query.
 */
package app.bridge

import com.inmobi.media.Ql
import com.inmobi.media.U_2
import com.inmobi.media.we_2
import com.moloco.sdk.internal.publisher.nativead.parser.c_2
import app.holder.AppHolder
import app.settings.PinnedFolders
import io.ktor.http.Url
import java.text.SimpleDateFormat
import java.util.Locale

class ValueSupplier(val target: Any?, val kind: Int) : () -> Any? {
    public override fun invoke(): Any? {
        when (kind) {
            0 -> return Ql.e(target as Ql)
            1 -> return U_2.c(target as U_2)
            2 -> return we_2.b(target as we_2)
            3 -> {
                // Maps the device's short date pattern to one of the supported display formats.
                val dateFormat = android.text.format.DateFormat.getDateFormat((target as PinnedFolders).context)
                // The cast throws if the platform returns a DateFormat that is not a
                // SimpleDateFormat.
                val pattern = (dateFormat as SimpleDateFormat).toLocalizedPattern()
                // Lowercasing and removing spaces lets patterns that differ only in case or
                // spacing match. Example: "dd/MM/y" becomes "dd/mm/y" and gives "dd/MM/yyyy". A
                // pattern such as "d/M/y" matches no listed case and falls back to "dd.MM.yyyy".
                val str = pattern.lowercase(Locale.getDefault()).replace(" ", "")
                return when (str) {
                    "mm/dd/y" -> "MM/dd/yyyy"
                    "y-mm-dd" -> "yyyy-MM-dd"
                    "dd/mm/y" -> "dd/MM/yyyy"
                    else -> "dd.MM.yyyy"
                }
            }

            4 -> {
                (target as c_2).invoke()
                AppHolder.app
                return Unit
            }

            else -> return (target as Url).encodedPathAndQuery
        }
    }
}
