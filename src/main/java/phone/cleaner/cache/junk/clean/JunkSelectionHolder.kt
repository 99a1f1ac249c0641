package phone.cleaner.cache.junk.clean

import uibean.AppJunkGroup
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
object JunkSelectionHolder {

    val groups = ArrayList<JunkCategory>()

    // Number of distinct paths among the selected junk entries
    val selectedCount: Int
        get() {
            // A set keeps each path once, so an item listed in two categories is counted once;
            // insertion order has no effect on the count.
            val set = LinkedHashSet<String>()
            for (cat in groups) {
                if (cat.children.size > 0) {
                    for (j in cat.children as List<JunkItem>) {
                        // This value is read and discarded.
                        j.sizeBytes
                        if (!j.isGroup && j.type == 1) {
                            set.add(j.filePath())
                        } else if (j.isGroup) {
                            val group = j as AppJunkGroup
                            group.children.forEach {
                                if (it.isSelected) {
                                    set.add(it.item.path)
                                }
                            }
                        }
                    }
                }
            }
            return set.size
        }

    /**
     * Only the replacement is synchronized; the count getter reads groups without the lock.
     */
    @Synchronized
    fun setGroups(groups: ArrayList<JunkCategory>) {
        this.groups.clear()
        this.groups.addAll(groups)
    }
}
