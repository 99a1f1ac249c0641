/*
 * Takes a Long and formats it either as a date range or as a single date. It stores the result in
 * the shared text reference, writes it into the value view of the container's size_section row and
 * attaches a CurvePanelView layout-change listener to that row.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.lib.R
import helpers.formatDateRange
import util.formatDate
import kotlin.jvm.internal.Ref

class SizeRowUpdater(
    val text: Ref.ObjectRef<String>,
    val dateRange: Boolean,
    val activity: Activity,
    val container: LinearLayout
) : Function1<Long, bf.o_2> {
    override fun invoke(longValue: Long): bf.o_2 {
        // In date-range mode the number is passed as its decimal string.
        text.element = if (dateRange) {
             activity.formatDateRange(longValue.toString())
        } else {
            activity.formatDate(longValue)
        }

        // If the container has no size_section row, only text.element is updated.
        val row: TableRow? = container.findViewById(R.id.size_section)
        row?.findViewById<TextView>(R.id.value)?.text = text.element
        row?.addOnLayoutChangeListener(CurvePanelView(row, text))
        return bf.o_2.a
    }
}
