package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.Triple
import app.feedback.CleanItem

class LargeFilesHelper(private val context: Context) {

    // Large files: all with size >= 50 MB
    fun getLargeFiles(allMedia: ArrayList<Medium>): CleanItem {
        // 50 MiB = 52,428,800 bytes; a file of exactly this size counts.
        val minBytes = 50L * 1024 * 1024
        val filtered = allMedia.filter { it.size >= minBytes }

        val arrayList = ArrayList<Medium>()
        arrayList.addAll(filtered)

        // Total bytes are summed as Long, so many large files do not overflow.
        val totalBytes = arrayList.sumOf { it.size }
        // Returns a Triple of count, total bytes and date-grouped list for the CleanItem.
        val count = arrayList.size
        // The title is the large-files type: the deep clean's card (DCResultActivity) and
        // CLeanModel.fetchData know the entry by it.
        return CleanItem(
            R.string.large_file,
            R.string.number_large_files_found,
            Triple(
                count,
                totalBytes,
                DateSectionHelper.groupMediaByDate(
                    context = context,
                    list = arrayList
                )
            ),
        )
    }
}
