/*
 * Builds the screenshot entry of the cleanup overview. getScreenshotStats keeps media from a given
 * list whose path contains "screenshot" in any letter case. getAllMediaStats instead loads every
 * record from the record DAO. Both count the media, sum their sizes and group them by date through
 * MediaGrouping, under the same screenshot title and description.
 */
package app.util4

import android.content.Context
import app.dispatch7.AppDatabases
import app.gallery.model.FolderList
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class ScreenshotStats(val context: Context) {

    fun getAllMediaStats(): CleanOverviewItem {
        val result = getAllMedias()
        return CleanOverviewItem(
            R.string.screenShot,
            R.string.screen_shot_desc,
            result
        )
    }

    fun getScreenshotStats(mediaList: ArrayList<Medium>): CleanOverviewItem {
        val result = getScreenshots(mediaList)
        return CleanOverviewItem(
            R.string.screenShot,
            R.string.screen_shot_desc,
            result
        )
    }

    private fun getScreenshots(mediaList: ArrayList<Medium>): Triple<Int, Long, ArrayList<FolderList>> {
        val result = ArrayList<Medium>()

        // Matching runs on the whole path and ignores case, so a folder named Screenshots selects
        // every file inside it.
        result.addAll(mediaList.filter { it.path.contains("screenshot", true) })

        val totalCount = result.size
        val totalSize = result.map { it.size }.sum()
        return Triple(totalCount, totalSize, MediaGrouping.groupMediaByDate(context, result))
    }

    private fun getAllMedias(): Triple<Int, Long, ArrayList<FolderList>> {
        val mediaList = AppDatabases.getRecordDao(App.getAppContext()).getAllMedia()
        // The cast requires the DAO to return an ArrayList; any other List type throws
        // ClassCastException here.
        val result = mediaList as ArrayList<Medium>
        val totalCount = result.size
        val totalSize = result.map { it.size }.sum()
        return Triple(totalCount, totalSize, MediaGrouping.groupMediaByDate(context, result))
    }
}
