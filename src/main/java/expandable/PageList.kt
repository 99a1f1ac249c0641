package expandable

import app.webview.CallbackAdapter

/** The groups held by an expandable list's [CallbackAdapter], in list order. */
@Suppress("UNCHECKED_CAST")
val CallbackAdapter.delegate: List<Page>
    get() = jsScriptContent as List<Page>

/**
 * Where the flat row [flatPos] falls: each group takes one header row, followed by one row per
 * child while it is expanded. Null when the row lies past the last one. The position comes from
 * [ListPosition.pool]; the caller hands it back when done.
 */
fun CallbackAdapter.locatePosition(flatPos: Int): ListPosition? {
    var rowStart = 0
    for ((groupIndex, group) in delegate.withIndex()) {
        if (flatPos == rowStart) {
            return ListPosition.obtain(ListPosition.GROUP, groupIndex, -1, flatPos)
        }
        val rows = if (group.isExpanded) group.childCount() + 1 else 1
        if (flatPos < rowStart + rows) {
            return ListPosition.obtain(ListPosition.CHILD, groupIndex, flatPos - rowStart - 1, flatPos)
        }
        rowStart += rows
    }
    return null
}
