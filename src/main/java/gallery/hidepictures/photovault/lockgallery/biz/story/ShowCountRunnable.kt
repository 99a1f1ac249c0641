/*
 * Writes a count that was computed elsewhere into the properties binding, and does so only for
 * video items. StoryPropertiesLoader computes the count and posts this runnable through
 * runOnUiThread, so the view is touched on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import media.MediaItem

class ShowCountRunnable(
    val mediaFile: MediaItem,
    val count: Int,
    val propertyHelper: StoryPropertyHelper,
    val bindingLazy: Lazy<DialogPropertiesBinding>
) : Runnable {
    /**
     * Reading bindingLazy.value inflates the binding on first access. The !! casts throw if
     * dateTakenHolder or its property_value child is absent.
     */
    override fun run() {
        if (mediaFile.isVideo) {
            bindingLazy.value.root.findViewById<ViewGroup>(R.id.dateTakenHolder)!!
                .findViewById<TextView>(R.id.property_value)!!
                .text = count.toString()
            bindingLazy.value.root.findViewById<ViewGroup>(R.id.dateTakenHolder)!!
                .findViewById<TextView>(R.id.property_value)!!.apply {
                    if (propertyHelper.useHighlight) {
                        setTextColor(ContextCompat.getColor(context, R.color.positionGreen))
                    }
                }
        }
    }

}
