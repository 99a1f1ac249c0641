package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.app.Activity
import android.text.format.Formatter
import android.view.LayoutInflater
import extensions.getFormattedResolution
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.DismissClickListener
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog

/**
 * The properties dialog of a single file whose values were read beforehand ([FileProperties]):
 * name, path, mime type, size and resolution rows in the table that PropertiesDialog builds, shown
 * at once. Must be created on the main thread. [highlight] gives the values the high-contrast
 * colour, as in PropertiesDialog.
 */
class PropertiesDialog3(activity: Activity, properties: FileProperties, highlight: Boolean) {

    init {
        val table = PropertiesDialog()
        table.highlightValues = highlight
        table.mActivity = activity
        table.mInflater = LayoutInflater.from(activity)
        table.mResources = activity.resources
        val binding = DialogPropertiesBinding.inflate(table.mInflater, null, false)
        table.mPropertyView = binding.table

        // addProperty adds no row for a null value.
        table.addProperty(R.string.name, 0, properties.mName)
        table.addProperty(R.string.path, 0, properties.mPath)
        table.addProperty(R.string.mimetype, 0, properties.mMimeType?.takeIf { it.isNotEmpty() })
        table.addProperty(R.string.size, 0, properties.mSize?.let { Formatter.formatFileSize(activity, it) })
        table.addProperty(R.string.resolution, 0, properties.mResolution?.getFormattedResolution())

        val dialog = BaseDialog(activity, binding.root, true)
        if (highlight) {
            dialog.setHeaderView(binding.message)
        }
        dialog.show()
        binding.text.setOnClickListener(DismissClickListener(dialog, 0))
    }
}
