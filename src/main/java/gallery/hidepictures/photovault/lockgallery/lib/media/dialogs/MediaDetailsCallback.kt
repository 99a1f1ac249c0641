package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import app.helpers.DateRangeFormatter
import extensions.formatDateOnly
import gallery.hidepictures.photovault.lockgallery.lib.R
import kotlin.jvm.internal.Ref

/**
 * Fills the properties dialog's "last modification" row (placeholder "…") on the UI thread once
 * BaseMediaActivity.loadMediaDetails has read the file's modified time, formatted as the dialog
 * formats a folder's date ([extended] picks DateRangeFormatter). [dateTaken] is the date-taken
 * value shared with DateTakenCallback (not used by this row).
 */
class MediaDetailsCallback(
    private val extended: Boolean,
    private val activity: Activity,
    private val parentView: LinearLayout,
    private val dateTaken: Ref.ObjectRef<String>,
    private val dialog: PropertiesDialog
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        activity.runOnUiThread {
            parentView.findViewById<TableRow>(R.id.propertyLastModifiedLabel)?.findViewById<TextView>(R.id.property_value)?.let {
                it.text = if (extended) DateRangeFormatter.format(activity, time.toString()) else formatDateOnly(activity, time)
                dialog.applyHighlightColor(it)
            }
        }
    }
}
