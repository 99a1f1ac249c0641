package expandable

import app.sizeselect.JunkNode

/**
 * A group of an expandable list as the list adapters see it: its rows ([children]) and whether it
 * is open. Bit 1 of [flags] marks an expanded group; a group whose [expandable] is false never
 * opens. A [selectable] group is drawn as a footer row instead of a header with children; a group
 * whose [selectionEnabled] is set (every group once the deep scan ends) can be ticked as a whole.
 */
abstract class Page(title: String?) : ItemGroup<JunkNode>(title) {

    @JvmField
    var flags: Int = 0

    @JvmField
    var expandable: Boolean = true

    @JvmField
    var selectable: Boolean = false

    @JvmField
    var selectionEnabled: Boolean = false

    /** True while bit 1 of [flags] is set. */
    val isExpanded: Boolean
        get() = (flags and 1) != 0

    /** The same list as [groupItems]. */
    @JvmField
    val children: List<JunkNode> = groupItems

    /** The row at [index] of this group. */
    fun getItem(index: Int): JunkNode = groupItems[index]

    /** The rows shown under the group while it is expanded. */
    fun childCount(): Int = groupItems.size

    /** Selects or clears one row of the group and updates what the group keeps of it. */
    abstract fun setItemSelected(item: JunkNode, shouldSelect: Boolean)
}
