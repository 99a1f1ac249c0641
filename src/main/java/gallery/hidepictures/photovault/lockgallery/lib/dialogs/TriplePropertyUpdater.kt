/*
 * Adds or updates a property row showing the shared text followed by two formatted values, once a
 * Triple reports that those values exist. Each Long is formatted the same way as a timestamp, and
 * fullFormat chooses between the long and the short form.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import app.util4.AppHelper
import kotlin.jvm.internal.Ref
import np.NPFog
import app.util3.DateRangeFormatter

class TriplePropertyUpdater(
    val fullFormat: Boolean,
    val activity: Activity,
    val container: LinearLayout,
    val text: Ref.ObjectRef<String>,
    val dialog: PropertiesDialog
) : (Triple<Boolean, Long, Long>) -> Unit {
    override fun invoke(data: Triple<Boolean, Long, Long>) {
        val (hasGps, lat, lon) = data
        // When the first element is false, nothing changes.
        if (hasGps) {
            val latStr = if (fullFormat) {
                DateRangeFormatter.formatTimestampRange(activity, lat.toString())
            } else {
                AppHelper.formatDateTime(activity, lat)
            }
            val lonStr = if (fullFormat) {
                DateRangeFormatter.formatTimestampRange(activity, lon.toString())
            } else {
                AppHelper.formatDateTime(activity, lon)
            }
            val rowId = NPFog.d(2124668612)
            val locationRow = container.findViewById<TableRow?>(rowId)
            // For text T and formatted values A and B, the row reads T, then (A), then (B) on
            // separate lines. text.element itself is not changed.
            val locationValue = "${text.element}\n($latStr)\n($lonStr)"
            // A missing row is created through addProperty, while an existing row has its value
            // view overwritten, so repeated calls do not add rows.
            if (locationRow == null) {
                dialog.addProperty(2131886377, rowId, locationValue)
            } else {
                locationRow.findViewById<TextView>(NPFog.d(2124668671))!!.text = locationValue
            }
        }
    }
}
