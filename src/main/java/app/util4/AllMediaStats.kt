/*
 * Builds the all-media entry of the cleanup overview. It loads every medium through AppDatabases,
 * counts them and sums their sizes in bytes.
 */
package app.util4

import android.content.Context
import app.dispatch7.AppDatabases
import app.gallery.model.FolderList
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class AllMediaStats(val context: Context) {

    fun getMediaStats(): CleanOverviewItem {
        val result = getAllMedia()
        return CleanOverviewItem(
            R.string.all_media,
            R.string.all_media_desc,
            result
        )
    }

    private fun getAllMedia(): Triple<Int, Long, ArrayList<FolderList>> {
        val result = ArrayList<Medium>()
        result.addAll(AppDatabases.getAllMedia(context))
        val totalCount = result.size
        val totalSize = result.map { it.size }.sum()
        // The Triple holds the count, the total bytes and the media regrouped by date with section
        // headers.
        return Triple(totalCount, totalSize, MediaGrouping.groupMediaByDate(context, result))
    }
}
