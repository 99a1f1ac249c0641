/*
 * Appends a second formatted form of a timestamp to a property row once an asynchronous request
 * reports success. PropertyValueRunnable creates it and shares its text reference, so the appended
 * line builds on whatever that row already shows.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util4.AppHelper
import kotlin.jvm.internal.Ref
import np.NPFog
import app.util3.DateRangeFormatter

class AppendValueCallback(
    val timestamp: Long,
    val activity: Activity,
    val fullFormat: Boolean,
    val text: Ref.ObjectRef<String>,
    val container: LinearLayout,
    val dialog: PropertiesDialog
) : (Pair<Boolean, *>) -> Unit {
    override fun invoke(result: Pair<Boolean, *>) {
        // Only the pair's first element is read, and on false the row is left as is. Each
        // successful call appends again: text T with formatted value F becomes T, a newline, then
        // (F).
        if (result.first) {
            val displayTimestamp = AppHelper.formatDateTime(activity, timestamp)
            val formatted = if (fullFormat) {
                DateRangeFormatter.formatTimestampRange(activity, timestamp.toString())
            } else {
                displayTimestamp
            }
            text.element = text.element + "\n($formatted)"
            val rowId = NPFog.d(2124668608)
            val valueId = NPFog.d(2124668671)
            // Both lookups use !!, so a missing row or value view throws instead of being skipped.
            container.findViewById<ViewGroup?>(rowId)!!
                .findViewById<TextView?>(valueId)!!.text = text.element

            val row = container.findViewById<ViewGroup?>(rowId)!!
            val valueView = row.findViewById<TextView>(valueId)!!
            dialog.applyTextColor(valueView)
        }
    }
}
