/*
 * Reads a path's last-modified time from a document-tree entry or a plain file, then formats it as
 * a relative date or a 24-hour clock time.
 */
package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import androidx.lifecycle.ViewModel
import com.bramerel.edit.util.DateUtils2
import gallery.hidepictures.photovault.lockgallery.App
import app.settings.MmkvPreferences
import app.util5.FolderFilter
import java.util.Calendar
import java.util.Locale

class DetailViewModel : ViewModel() {

    // The default shared preferences (package name + "_preferences") behind MMKV.
    val sp: MmkvPreferences by lazy { ProviderFactory(0)() as MmkvPreferences }

    companion object {

        fun formatDateTime(isDate: Int, path: String): String {
            val context = App.getAppContext()
            val lastModified = if (FolderFilter.isDocumentTreePath(context, path))
                // A missing document file yields 0L, so time 0 is formatted instead of failing.
                FolderFilter.findDocumentFile(context, path)?.lastModified() ?: 0L
            else
                java.io.File(path).lastModified()
            // Only isDate equal to 1 selects the relative date; any other value gives the clock
            // time.
            return if (isDate == 1) {
                DateUtils2.formatRelativeDate(context, lastModified)
            } else {
                val cal = Calendar.getInstance(Locale.ENGLISH)
                cal.timeInMillis = lastModified
                // HH is 24-hour, so 2:05 PM prints as 14:05.
                android.text.format.DateFormat.format("HH:mm", cal).toString()
            }
        }
    }

}
