/*
 * Orders folder items by comparing their sortValue strings, with the kind of comparison chosen by
 * bits of sortFlags, and can be passed anywhere a two-argument comparison function is expected.
 */
package app.deferred

import app.gallery.model.FolderItem
import java.util.Locale

class DirectoryComparator(val sortFlags: Int) : (FolderItem, FolderItem) -> Int {
    override fun invoke(first: FolderItem, second: FolderItem): Int {
        val result: Int
        // Bit 1 or bit 32 compares the text case-insensitively in the default locale. Any other
        // flags compare the values as numbers, and text that does not parse counts as 0. So "10"
        // sorts after "9" numerically but before it as text.
        if ((sortFlags and 1 != 0) || (sortFlags and 32 != 0)) {
            result = first.sortValue.lowercase(Locale.getDefault()).compareTo(second.sortValue.lowercase(Locale.getDefault()))
        } else if ((sortFlags and 4 != 0) || (sortFlags and 2 != 0) || (sortFlags and 8 != 0)) {
            val firstKey = first.sortValue.toLongOrNull() ?: 0L
            val secondKey = second.sortValue.toLongOrNull() ?: 0L
            result = firstKey.compareTo(secondKey)
        } else {
            val firstKey = first.sortValue.toLongOrNull() ?: 0L
            val secondKey = second.sortValue.toLongOrNull() ?: 0L
            result = firstKey.compareTo(secondKey)
        }
        // Flag 1024 reverses the order
        return if (sortFlags and 1024 != 0) -result else result
    }
}
