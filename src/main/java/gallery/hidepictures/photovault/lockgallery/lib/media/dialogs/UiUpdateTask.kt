package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import models.FileDirItem

/**
 * Posted by ExifLoadTask on the UI thread: writes [count] into the single-item properties dialog's
 * "files count" row (placeholder "…"), which the dialog adds for a folder only, so a file's dialog
 * is left as it is. [kind] is the caller's step number (ExifLoadTask passes 2, the count step).
 */
class UiUpdateTask(
    private val item: FileDirItem,
    private val count: Int,
    private val dialog: PropertiesDialog,
    private val bindingLazy: Lazy<DialogPropertiesBinding>,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (!item.isDirectory) {
            return
        }
        val row = bindingLazy.value.root.findViewById<View>(R.id.propertyFilesCountLabel) ?: return
        val valueView = PropertyItemBinding.bind(row).secondText
        valueView.text = count.toString()
        dialog.applyHighlightColor(valueView)
    }
}
