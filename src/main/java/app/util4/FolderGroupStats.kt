/*
 * Turns the media scanner's grouped entries into the folder-group entry of the cleanup overview.
 * getFolderStats reads every entry and buckets them by groupId. Each bucket is sorted
 * largest-first with SizeComparator and flattened into one list, where each group's
 * ThumbnailSection header is followed by that group's entries converted to Medium. Any throwable
 * is reported and yields an empty item, so callers always get a result.
 */
package app.util4

import android.content.Context
import app.dispatch7.AppDatabases
import app.dispatch7.mediaScannerEntryDB
import app.gallery.model.FolderList
import app.gallery.model.SimilarPhoto
import app.util5.getParentPath
import cleanup.overview.CleanOverviewItem
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection

class FolderGroupStats(val context: Context) {

    /**
     * Sorts by size descending by swapping the arguments to compareValues; for sizes 10 and 30,
     * the 30 comes first.
     */
    class SizeComparator : Comparator<SimilarPhoto> {
        override fun compare(o1: SimilarPhoto, o2: SimilarPhoto): Int {
            //sort desc
            return compareValues(o2.size, o1.size)
        }
    }

    fun getFolderStats(): CleanOverviewItem {
        try {
            val allMedias =
                context.mediaScannerEntryDB.getAll()
            val temp = arrayListOf<FolderList>()
            var userSize = 0L
            var groupCount = 0
            // toSortedMap orders the groups by groupId ascending, so headers appear in id order
            // regardless of the order the scanner stored entries.
            allMedias.groupBy { it.groupId }.toSortedMap().forEach {
                val photos = it.value.sortedWith(SizeComparator())
                val name = context.getString(R.string.group_number, it.key.toString())
                val listIds = arrayListOf<Int>()
                val mediaList = arrayListOf<Medium>()
                // Each photo adds its path hash to the header's id list and its size to userSize,
                // which keeps growing across all groups rather than per group.
                photos.forEach { item ->
                    listIds.add(item.path.hashCode())
                    userSize += item.size
                    // parentKey is the hash of the group's display name, the same name used for
                    // the header, which links each Medium to its section.
                    mediaList.add(
                        Medium(
                            null,
                            item.name,
                            item.path,
                            item.path.getParentPath(),
                            item.modified,
                            item.modified,
                            item.size,
                            1,
                            0,
                            false,
                            0L,
                            parentKey = name.hashCode()
                        )
                    )
                }
                temp.add(ThumbnailSection(name, listIds))
                temp.addAll(mediaList)
                // groupCount counts groups rather than photos, so the Triple's first value is the
                // number of groups.
                groupCount++
            }
            val total = Triple(groupCount, userSize, temp)
            return CleanOverviewItem(
                R.string.folder_group,
                R.string.folder_group_desc,
                total
            )
        } catch (e: Throwable) {
            // On failure the overview still receives an item, with zero groups, zero bytes and an
            // empty list.
            CrashReporter.getInstance().recordException(e)
            return CleanOverviewItem(
                R.string.folder_group,
                R.string.folder_group_desc,
                Triple(0, 0L, ArrayList<FolderList>())
            )
        }
    }

}
