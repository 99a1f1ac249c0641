/*
 * Fills a property row with the formatted timestamp and colours it through the dialog. The same
 * Ref is then handed to AppendValueCallback, so a later result extends this text rather than
 * replacing it.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import app.util4.AppHelper
import kotlin.jvm.internal.Ref
import app.files.model.MediaItem
import np.NPFog
import app.util3.DateRangeFormatter

/**
 * Shows the formatted value in its row and, for a [BaseActivity], requests
 * an extra value that is appended to the row later.
 */
class PropertyValueRunnable(
    val timestamp: Long,
    val activity: Activity,
    val fullFormat: Boolean,
    val container: LinearLayout,
    val dialog: PropertiesDialog,
    val callback: MediaItem
) : Runnable {
    override fun run() {
        val text = Ref.ObjectRef<String>()
        // The short form is always computed first and is replaced by formatTimestampRange only
        // when fullFormat is set.
        text.element = AppHelper.formatDateTime(activity, timestamp)
        if (fullFormat) {
            text.element = DateRangeFormatter.formatTimestampRange(activity, timestamp.toString())
        }

        // !! makes a missing row or value view throw, so the row must already exist in container
        // when this runs.
        val row = container.findViewById<ViewGroup?>(NPFog.d(2124668608))!!
        val valueView = row.findViewById<TextView>(NPFog.d(2124668671))!!
        valueView.text = text.element
        dialog.applyTextColor(valueView)

        if (activity is BaseActivity) {
            activity.onPathRequested(
                callback.path,
                AppendValueCallback(timestamp, activity, fullFormat, text, container, dialog)
            )
        }
    }
}
