/*
 * Receives a Pair whose first element is a Boolean. When that flag is true, it appends a formatted
 * size in parentheses to the text held in textRef and shows the result in the dialog's size row. A
 * false flag changes nothing. Because textRef is shared, every call with a true flag appends
 * another line.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.helpers.DateRangeFormatter
import app.util5.FileSizeFormat
import gallery.hidepictures.photovault.lockgallery.lib.R
import kotlin.jvm.internal.Ref

class FileSizeUpdater constructor(size: Long, activity: Activity, isSizeShown: Boolean, textRef: Ref.ObjectRef<String>, view: LinearLayout, dialog: PropertiesDialog) : (Any?) -> Any {

    val size: Long = size
    val activity: Activity = activity
    val isSizeShown: Boolean = isSizeShown
    val textRef: Ref.ObjectRef<String> = textRef
    val view: LinearLayout = view
    val dialog: PropertiesDialog = dialog;


    override fun invoke(result: Any?): Any {
        val pair = result as Pair<*, *>
        val sizeValue = size
        val host = activity
        if (pair.first as Boolean) {
            val size2 = FileSizeFormat.formatDate(host, sizeValue)

            // With isSizeShown set, the raw byte count is formatted as a string through
            // DateRangeFormatter; otherwise the FileSizeFormat result is used.
            val size2_ = if (isSizeShown) {
                val formatted = DateRangeFormatter.formatDateRange(host, sizeValue.toString());
                formatted
            } else {
                 size2
            }

            val ref = textRef
            // For example, "1.2 MB" becomes "1.2 MB" followed by a newline and the formatted size
            // in parentheses.
            ref.element = ref.element + "\n(" + size2_ + ")"
            val layout = view
            // requireViewById throws if the size row or its value view is missing, instead of
            // returning null.
            val textView = layout.requireViewById<ViewGroup>(R.id.properties_size).requireViewById<TextView>(R.id.property_value)
            val value = ref.element
            textView.setText(value)
            // The highlight colour is applied after the new text is set.
            dialog.applyHighlightColor(textView)
        }
        return Unit
    }
}
