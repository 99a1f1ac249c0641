package phone.cleaner.cache.junk.clean

import app.sizeselect.JunkCategory
/**
 * What the clean screen is about to delete: the junk categories as the result list shows them,
 * with their selection. [update] takes the list's groups, [checkedCount] counts the distinct
 * paths selected in them.
 */
object JunkCleanManager {

    /** Replaces the kept categories by those among [groups]; other entries are skipped. */
    @JvmStatic
    fun update(groups: List<*>) {
        val categories = ArrayList<JunkCategory>(groups.size)
        for (group in groups) {
            if (group is JunkCategory) categories.add(group)
        }
        JunkSelectionHolder.setGroups(categories)
    }

    /** The number of distinct files selected in the kept categories. */
    @JvmStatic
    fun checkedCount(): Int = JunkSelectionHolder.selectedCount
}
