/*
 * Models one group of junk items in an expandable list. It keeps a running total of selected bytes
 * in selectedSize and a select state in mSelectState, where 0 means none, 1 means all and 2 means
 * mixed. addItem attaches a node and counts it if it is already selected, selectAll sets every
 * node at once, and setItemSelected changes one node and then recomputes the group state through
 * updateState. AppCacheJunk nodes carry their own children, and both the selection pass and the
 * state scan reach into those children.
 */
package app.sizeselect

import expandable.Page

class JunkCategory(
    @JvmField var allSelected: Boolean,
    @JvmField val groupType: Int,
    @JvmField val groupName: String?,
    @JvmField val enabled: Boolean,
) : Page(groupName) {

    /** A text shown in place of the selected size; null shows the size. */
    @JvmField var summary: String? = null
    /** True while the category is still being scanned. */
    @JvmField var loading: Boolean = false
    /** True once the scan of the category is done and its result mark is to be shown. */
    @JvmField var isArrowVisible: Boolean = false

    @JvmField var expanded: Boolean = false
    @JvmField var mSelectState: Int = 0
    @JvmField var selectedSize: Long = 0

    fun addItem(sizeSelector: JunkNode) {
        // Only leaf nodes add to the total on insert; a group is not counted even when it is
        // selected.
        if (!sizeSelector.isGroup() && sizeSelector.getSelectState() == 1) {
            selectedSize += sizeSelector.getSize()
        }
        sizeSelector.setGroup(this)
        groupItems.add(sizeSelector)
    }

    fun selectAll(shouldSelect: Boolean) {
        var tempSelectedSize: Long = 0
        for (node in groupItems) {
            if (node is AppCacheJunk) {
                node.children.forEach {
                    it.setSelectState(if (shouldSelect) 1 else 0)
                }
                node.selected = if (shouldSelect) 1 else 0
                // An AppCacheJunk node adds its own size rather than a sum of its children.
                tempSelectedSize += node.size
            } else {
                node.setSelectState(if (shouldSelect) 1 else 0)
                tempSelectedSize += node.getSize()
            }
        }

        // Deselecting sets the total to zero instead of subtracting. For example, nodes of 10, 20
        // and 30 bytes give 60 when selected and 0 when deselected.
        selectedSize = if (shouldSelect) tempSelectedSize else 0
        mSelectState = if (shouldSelect) 1 else 0
    }

    override fun setItemSelected(item: JunkNode, shouldSelect: Boolean) {
        val isItemSelected = item.getSelectState() == 1
        // Only a real change moves the total, so repeating the same call cannot count an item
        // twice.
        if (isItemSelected != shouldSelect) {
            item.setSelectState(if (shouldSelect) 1 else 0)
            if (shouldSelect) {
                selectedSize += item.getSize()
            } else {
                selectedSize -= item.getSize()
            }
            updateState()
        }
    }

    // 2 marks a mixed selection; the scan stops at the first mismatch
    fun updateState() {
        if (enabled) {
            return
        }
        // A value of -1 means no item has been seen yet, so an empty group leaves mSelectState at
        // -1. For example, children that are selected, selected and then unselected give 1, 1 and
        // then 2, and the scan stops.
        var tempSelectState = -1
        outer@ for (node in groupItems) {
            if (node.isGroup()) {
                for (child in (node as AppCacheJunk).children) {
                    val childSelectState =
                        if (child.selected) 1 else 0
                    if (tempSelectState < 0) {
                        tempSelectState = childSelectState
                    } else if (tempSelectState != childSelectState || tempSelectState == 2) {
                        tempSelectState = 2
                        break@outer
                    }
                }
            } else {
                val childSelectState = node.getSelectState()
                if (tempSelectState < 0) {
                    tempSelectState = childSelectState
                } else if (tempSelectState != childSelectState || tempSelectState == 2) {
                    tempSelectState = 2
                    break
                }
            }
        }
        mSelectState = tempSelectState
    }
}
