/*
 * Builds a storage summary from the media scanner entry database: all entries are grouped by
 * groupId and visited in ascending key order. Each group becomes a ThumbnailSection header
 * followed by its entries as Medium objects, largest first. The header's hashCode goes into each
 * child's parentKey, and the children's path hashCodes go into the section's childKeys, which
 * links headers and items in one flat list. The result is a CleanItem holding Triple(folder count,
 * total bytes, list); any Throwable is reported and an empty triple is returned.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.content.Context
import compare.CompareUtils as AppUtils
import app.dispatch7.mediaScannerEntryDB
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.util.TreeMap
import app.feedback.CleanItem
import np.NPFog
import app.gallery.model.SimilarPhoto as FileEntry
import crash.CrashReporter
import app.intent.PathUtils
import kotlin.Triple

class DatabaseFilesHelper(private val context: Context) {

    fun getFilesSummary(): CleanItem {
        return try {
            val repo = context.mediaScannerEntryDB
            val files = repo.getAll()
            val entries = ArrayList<Any>()
            var folderCount = 0
            var total = 0L
            val groups = files.groupBy { it.groupId }
            // Wrapping in a TreeMap fixes the section order to ascending groupId instead of the
            // first-seen order of groupBy.
            TreeMap(groups).forEach { (folder, list) ->
                val sorted = list.sortedWith(SizeDescComparator())
                // Insert folder header section
                val header = context.getString(NPFog.d(2126241053), folder.toString())
                // The section's key is the hash of its header text, so it matches the parentKey
                // stored on each Medium below.
                val sectionKey = header.hashCode()
                entries.add(
                    ThumbnailSection(
                        title = header,
                        childKeys = sorted.map { it.path.hashCode() }.toMutableList()
                    )
                )
                // Map to Medium
                entries.addAll(sorted.map {
                    Medium(
                        id = null,
                        name = it.name,
                        path = it.path,
                        parentPath = PathUtils.getParentPath(it.path),
                        taken = it.modified,
                        modified = it.modified,
                        size = it.size,
                        type = 1,
                        videoDuration = 0,
                        isFavorite = false,
                        deletedTS = 0L,
                        parentKey = sectionKey,
                    )
                })
                // Bytes add up across all groups; for example, groups of 3 and 5 bytes give a
                // total of 8.
                total += sorted.sumOf { it.size }
                folderCount += 1
            }

            CleanItem(
                title = R.string.file_summary,
                subtitle = R.string.manage_moved_list,
                dataAny = Triple(folderCount, total, entries)
            )
        } catch (t: Throwable) {
            // Callers always get a CleanItem; on failure it holds 0 folders, 0 bytes and an empty
            // list.
            CrashReporter.getInstance().recordException(t)
            CleanItem(
                title = R.string.file_summary,
                subtitle = R.string.manage_moved_list,
                dataAny = Triple(0, 0L, ArrayList<Any>())
            )
        }
    }

    class SizeDescComparator : Comparator<FileEntry> {
        override fun compare(o1: FileEntry, o2: FileEntry): Int {
            // The arguments are passed in swapped order, so larger sizes sort first; for sizes 10
            // and 20, the 20-byte entry comes first.
            return AppUtils.compareNullable(o2.size, o1.size)
        }
    }
}
