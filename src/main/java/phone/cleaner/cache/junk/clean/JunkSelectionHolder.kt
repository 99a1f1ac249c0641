/*
 * Holds a single, process-wide list of junk categories. setGroups replaces the whole list, and
 * selectedCount recounts the distinct selected paths on every read.
 */
package phone.cleaner.cache.junk.clean

import app.sizeselect.AppCacheJunk as AppJunkGroup
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
object JunkSelectionHolder {

    val groups = ArrayList<JunkCategory>()

    // Number of distinct paths among the selected junk entries
    val selectedCount: Int
        get() {
            // A set is used so a path selected in two places is counted once; for example, /a
            // selected in two categories counts as 1.
            val set = LinkedHashSet<String>()
            for (cat in groups) {
                if (cat.groupItems.size > 0) {
                    for (j in cat.groupItems as List<JunkItem>) {
                        j.size
                        if (!j.isGroup && j.selectState == 1) {
                            set.add(j.path)
                        } else if (j.isGroup) {
                            val group = j as AppJunkGroup
                            group.children.forEach {
                                if (it.selected) {
                                    set.add(it.bean.path)
                                }
                            }
                        }
                    }
                }
            }
            return set.size
        }

    @Synchronized
    fun setGroups(groups: ArrayList<JunkCategory>) {
        // Clears the list and then copies in the given elements, so later changes to the caller's
        // list are not reflected here.
        this.groups.clear()
        this.groups.addAll(groups)
    }
}
