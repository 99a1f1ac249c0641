package app.deferred

import android.app.Activity
import android.view.View
import app.files.model.MediaItem
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.io.File

/**
 * Background pass of the vault's properties dialog for several items (FragmentActionHandler,
 * kind 2, the only form it is made in): adds up the size of the files under [items] (folders are
 * walked) and counts them, then, on the UI thread, fills the rows the dialog added with the ids
 * R.id.properties_size_field and R.id.properties_contains_field, which show "…" until then.
 */
class PropertyLoader(
    val kind: Int,
    private val activity: Activity,
    private val items: List<MediaItem>,
    private val dialog: PropertiesDialog,
    private val binding: Lazy<*>
) : Runnable {

    override fun run() {
        var totalSize = 0L
        var fileCount = 0
        for (item in items) {
            File(item.path).walkTopDown().filter { it.isFile }.forEach {
                totalSize += it.length()
                fileCount++
            }
        }
        activity.runOnUiThread {
            // The dialog went with its screen; there is nothing left to fill.
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            val table = (binding.value as DialogPropertiesBinding).table
            setValue(table, R.id.properties_size_field, SizeFormatter.format(totalSize))
            setValue(table, R.id.properties_contains_field, fileCount.toString())
        }
    }

    /** Sets the value text of the row [rowId] (a row added by PropertiesDialog.addProperty). */
    private fun setValue(table: View, rowId: Int, value: String) {
        val row = table.findViewById<View>(rowId) ?: return
        val valueView = PropertyItemBinding.bind(row).secondText
        valueView.text = value
        dialog.applyHighlightColor(valueView)
    }
}
