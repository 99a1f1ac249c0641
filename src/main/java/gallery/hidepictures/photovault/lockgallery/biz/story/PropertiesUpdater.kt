package gallery.hidepictures.photovault.lockgallery.biz.story

import android.graphics.Point
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

/**
 * Runs on the UI thread once the video's details are read: replaces the "…" placeholders of the
 * duration (whole seconds, shown as 0:42), resolution (width x height) and album rows. A null or
 * non-positive value leaves its placeholder; a row that isn't in the dialog is skipped.
 */
class PropertiesUpdater(
    private val resolution: Point?,
    private val durationSeconds: Int?,
    private val album: String?,
    private val viewBindingDelegate: Lazy<DialogPropertiesBinding>,
) : Runnable {
    override fun run() {
        val root = viewBindingDelegate.value.root
        fun setRow(rowId: Int, text: String) {
            root.findViewById<ViewGroup>(rowId)
                ?.findViewById<TextView>(R.id.property_value)
                ?.text = text
        }
        if (durationSeconds != null && durationSeconds > 0) {
            setRow(R.id.properties_duration, DateUtils.formatElapsedTime(durationSeconds.toLong()))
        }
        if (resolution != null) {
            setRow(R.id.properties_resolution, "${resolution.x} x ${resolution.y}")
        }
        if (!album.isNullOrEmpty()) {
            setRow(R.id.properties_album, album)
        }
    }
}
