/*
 * Keeps one shared list of junk categories and counts the distinct file paths picked for cleaning
 * across all of them. A plain entry counts when its selectState is 1. A group entry counts through
 * each of its selected children.
 */
package phone.cleaner.cache.junk.clean

import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode

object JunkGroupHolder {
    @JvmField
    val groups = ArrayList<JunkCategory>()

    @JvmStatic
    fun countUniqueFilePaths(): Int {
        // A set, so a path picked in more than one category or group is counted only once.
        val filePaths = mutableSetOf<String>()
        for (category in groups) {
            if (category.groupItems.size > 0) {
                for (child in category.groupItems as List<JunkNode>) {
                    child.size
                    if (!child.isGroup && child.selectState == 1) {
                        filePaths.add(child.path)
                        continue
                    }
                    // Group nodes are cast to AppCacheJunk, and only children whose selected flag
                    // is set add their bean path.
                    if (child.isGroup) {
                        for (group in (child as AppCacheJunk).children) {
                            if (group.selected) {
                                filePaths.add(group.bean.path)
                            }
                        }
                    }
                }
            }
        }
        return filePaths.size
    }

    @Synchronized
    fun setGroups(groups: ArrayList<JunkCategory>) {
        // Clearing first makes this a full replacement rather than an append.
        this.groups.clear()
        this.groups.addAll(groups)
    }
}
