/*
 * Formats a timestamp into the shared text reference and writes it into the last-modified row. It
 * then keeps that row's value in sync on each layout change.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.lib.R
import app.util4.AppHelper
import kotlin.jvm.internal.Ref
import np.NPFog
import app.util3.DateRangeFormatter

class PropertyRowUpdater(
    val text: Ref.ObjectRef<String>,
    val fullFormat: Boolean,
    val activity: Activity,
    val container: LinearLayout
) : (Long) -> Unit {
    override fun invoke(timestamp: Long) {
        // text.element is replaced, not appended to, so it holds the latest timestamp's text.
        text.element = if (fullFormat) {
            DateRangeFormatter.formatTimestampRange(activity, timestamp.toString())
        } else {
            AppHelper.formatDateTime(activity, timestamp)
        }
        // If the row is not found, nothing is shown, but text.element is still updated.
        container.findViewById<TableRow>(R.id.last_modified)?.apply {
            findViewById<TextView>(NPFog.d(2124668671))?.text = text.element
            addOnLayoutChangeListener(
                RowTextRefreshListener(this, text)
            )
        }
    }
}
