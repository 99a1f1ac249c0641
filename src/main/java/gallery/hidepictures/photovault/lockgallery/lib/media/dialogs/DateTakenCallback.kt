package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import extensions.formatDateOnly
import gallery.hidepictures.photovault.lockgallery.lib.R
import kotlin.jvm.internal.Ref

/**
 * Fills the properties dialog's "date taken" row (placeholder "…") once
 * BaseMediaActivity.loadDateTaken has read the date: the date goes into [dateTaken] (shared with
 * the dialog) and, on the UI thread, into the row's value. A file without a date taken shows an
 * empty value. [extended] is the dialog's extended-details flag (not used by this row).
 */
class DateTakenCallback(
    private val dateTaken: Ref.ObjectRef<String>,
    private val extended: Boolean,
    private val activity: Activity,
    private val parentView: LinearLayout
) : (Long?) -> Unit {

    override fun invoke(time: Long?) {
        dateTaken.element = if (time != null) formatDateOnly(activity, time) else ""
        activity.runOnUiThread {
            parentView.findViewById<TableRow>(R.id.propertyDateTakenLabel)
                ?.findViewById<TextView>(R.id.property_value)?.text = dateTaken.element
        }
    }
}
