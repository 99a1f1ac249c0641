/*
 * Builds CleanItems that summarize media. getAllFiles loads every medium through the MediaDatabase
 * DAO using the App context. getScreenshots filters a given list by path. Both return
 * Triple(count, total bytes, date-sectioned list) from DateSectionHelper.groupMediaByDate, which
 * also sets parentKey on the media passed in.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.content.Context
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.Triple
import app.feedback.CleanItem

class FileSummaryHelper(private val context: Context) {

    fun getAllFiles(): CleanItem {
        val all = MediaDatabase.getMediaDao(App.getAppContext()).getAllMedia()
        // The cast expects the DAO to return an ArrayList, since groupMediaByDate takes that type.
        val arrayList = all as ArrayList<Medium>
        val total = arrayList.sumOf { it.size }
        return CleanItem(
            R.string.todo_this_is_copy_gallery_title,
            R.string.manage_files_of_all_file_types,
            Triple(
                arrayList.size, total, DateSectionHelper.groupMediaByDate(
                    context = context,
                    list = arrayList,
                ),
            ),
        )
    }

    // Screenshots: media whose path contains "screenshot", ignoring case
    fun getScreenshots(all: ArrayList<Medium>): CleanItem {
        // Matching ignores case, so a path containing "Screenshots/" is included.
        val items = all.filter { it.path.contains("screenshot", ignoreCase = true) }
        val arrayList = ArrayList<Medium>()
        arrayList.addAll(items)
        val total = arrayList.sumOf { it.size }
        return CleanItem(
            R.string.todo_this_is_copy_gallery_title,
            R.string.manage_files_of_all_file_types,
            Triple(
                items.size, total, DateSectionHelper.groupMediaByDate(
                    context = context,
                    list = arrayList,
                )
            ),
        )
    }
}
