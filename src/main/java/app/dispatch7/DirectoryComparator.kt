/*
 * Orders FolderItem objects by sortValue under a bit-flag mode, returning the Int result as Any.
 * Bits 1 or 0x20 compare the values as lowercase text. Every other mode compares sortValue parsed
 * as a Long, with unparsable text counted as 0, and bit 0x400 reverses the order.
 */
package app.dispatch7

import app.gallery.model.FolderItem
import java.util.Locale

class DirectoryComparator(private val sortFlags: Int) : (Any?, Any?) -> Any {
    override fun invoke(item1: Any?, item2: Any?): Any {
        val dir1 = item1 as FolderItem
        val dir2 = item2 as FolderItem

        val compare = when {
            (sortFlags and 1) != 0 ||
                    (sortFlags and 0x20) != 0 -> dir1.sortValue.lowercase(Locale.getDefault())
                .compareTo(dir2.sortValue.lowercase(Locale.getDefault()))

            (sortFlags and 4) != 0 ||
                    (sortFlags and 2) != 0 ||
                    (sortFlags and 8) != 0 -> (dir1.sortValue.toLongOrNull()
                ?: 0L).compareTo(dir2.sortValue.toLongOrNull() ?: 0L)

            else -> {
                (dir1.sortValue.toLongOrNull() ?: 0L).compareTo(dir2.sortValue.toLongOrNull() ?: 0L)
            }
        }
        // Example: flags 0x401 with values 'b' and 'a' turn 1 into -1, so 'b' sorts first.
        return if ((sortFlags and 0x400) != 0) compare * -1 else compare
    }
}
