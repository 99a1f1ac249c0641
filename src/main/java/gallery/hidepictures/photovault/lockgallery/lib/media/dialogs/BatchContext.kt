package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.view.View
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import models.FileDirItem

/**
 * Posted by ExifLoadTask on the UI thread for a file: writes the file's [size] (bytes, shown as
 * SizeFormatter text) into the "total size" row (placeholder "…") under [root]. The storage-access
 * size pass (processPaths) may overwrite it later with its own total. [useFlag] is the dialog's
 * date-format flag, which the size row does not use.
 */
class BatchContext(
    private val size: Long,
    private val activity: Activity,
    private val useFlag: Boolean,
    private val root: View,
    private val dialog: PropertiesDialog,
    private val item: FileDirItem
) : Runnable {

    override fun run() {
        // A closed dialog's host is gone; nothing is written then.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val row = root.findViewById<View>(R.id.properties_size_field) ?: return
        val valueView = PropertyItemBinding.bind(row).secondText
        valueView.text = SizeFormatter.format(size)
        dialog.applyHighlightColor(valueView)
    }
}
