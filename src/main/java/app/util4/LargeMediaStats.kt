/*
 * Builds the large-media entry of the cleanup overview from a list the caller supplies. It keeps
 * only big files, counts them, sums their sizes and groups the survivors by date through
 * MediaGrouping.
 */
package app.util4

import android.content.Context
import app.gallery.model.FolderList
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class LargeMediaStats(val context: Context) {


    fun getLargeMediaStats(
        mediaList: ArrayList<Medium>
    ): CleanOverviewItem {
        val result = getLargeMedias(mediaList)
        return CleanOverviewItem(
            R.string.large_media,
            R.string.large_media_desc,
            result
        )
    }

    private fun getLargeMedias(
        mediaList: ArrayList<Medium>
    ): Triple<Int, Long, ArrayList<FolderList>> {
        val result = ArrayList<Medium>()
        val total = Triple<Int, Long, List<Any>>(0, 0L, mutableListOf())
        var totalCount = total.first
        var totalSize = total.second
        val mediaSections = total.third

        // 50 * 1024 * 1024 is 52,428,800 bytes. A file of exactly that size is kept because the
        // test is >=.
        result.addAll(mediaList.filter { it.size >= 50 * 1024 * 1024 })

        totalCount = result.size
        totalSize = result.map { it.size }.sum()
        return Triple(totalCount, totalSize, MediaGrouping.groupMediaByDate(context, result))

    }
}
