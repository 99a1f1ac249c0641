/*
 * Comparator whose kind selects the ordering: kind 0 sorts ImageBean items by modified time,
 * newest first, and any other kind sorts FileItem entries by size, largest first.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.text.TextUtils
import app.sizeselect.JunkNode as FileItem

class ItemComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        when (kind) {
            0 -> {
                val arg1 = p1 as ImageBean
                val arg0 = p0 as ImageBean
                // Passing p1 before p0 reverses the natural order, so modified 200 sorts before
                // 100.
                return compareValues(arg1.imageBean.modified, arg0.imageBean.modified)
            }

            else -> {
                val b = p1 as FileItem?
                val arg0 = p0 as FileItem?

                // Missing items count as 0, the junk folder as -1
                val p0Size: Long = if (arg0 != null && !TextUtils.isEmpty(arg0.getPath())) {
                    if (TextUtils.equals(arg0.getPath(), "/storage/emulated/0/.history/junk")) -1L
                    else arg0.getSize()

                } else 0L

                val p1Size: Long = if (b != null && !TextUtils.isEmpty(b.getPath())) {
                    if (TextUtils.equals(b.getPath(), "/storage/emulated/0/.history/junk")) -1L
                    else b.getSize()
                } else 0L

                // Same reversal for sizes gives 500, then 0, then -1, so the junk path sorts below
                // null or pathless entries.
                return compareValues(p1Size, p0Size)
            }
        }
    }
}
