/*
 * Compares objects in one of three ways chosen by kind. Kind 0 orders int arrays ascending by
 * their first element. Kind 1 orders ImageBeans by modified time, newest first, because the
 * arguments are swapped. Any other kind orders JunkNodes by size, largest first. A null node or an
 * empty path weighs 0 and the junk history path weighs -1, so that path sorts after every node of
 * size 0 or more.
 */
package sorting

import android.text.TextUtils
import app.sizeselect.JunkNode
import app.sort.LongCompare
import gallery.hidepictures.photovault.lockgallery.biz.organize.ImageBean

internal class SortComparator(val kind: Int) :
    Comparator<Any?> {


    override fun compare(img1: Any?, img2: Any?): Int {
        when (kind) {
            0 -> {
                return ((img1 as IntArray).get(0)) - (img2 as IntArray).get(0)
            }

            1 -> {
                // Reading img2 first makes the order descending.
                val time1 = (img2 as ImageBean).imageBean.modified
                val time2 = (img1 as ImageBean).imageBean.modified
                return LongCompare.compare(time1, time2)
            }

            else -> {

                // Example: sizes 10 and 20 give 20 before 10.
                var weight1 = (img2 as JunkNode?)?.let {
                    if (TextUtils.isEmpty(img2!!.path)) {
                         0L
                    } else if (img2!!.path == "/storage/emulated/0/.history/junk") {
                        -1L
                    } else {
                        img2.size
                    }
                } ?: 0L
                var weight2 = (img1 as JunkNode?)?.let {
                    if (TextUtils.isEmpty(img1!!.path)) {
                        0L
                    } else if (img1!!.path == "/storage/emulated/0/.history/junk") {
                        -1L
                    } else {
                        img1.size
                    }
                } ?: 0L
                return LongCompare.compare(weight1, weight2)
            }
        }

    }

}
