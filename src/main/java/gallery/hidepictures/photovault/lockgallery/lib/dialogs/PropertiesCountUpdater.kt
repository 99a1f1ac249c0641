/*
 * A Runnable that acts only when the media item is a directory: it writes count as text into a
 * view inside the properties dialog's bound layout and then has the dialog color that view. For
 * any other item, run does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.Lazy as LazyValue
import app.files.model.MediaItem
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import np.NPFog

class PropertiesCountUpdater(
    private val state: MediaItem,
    private val count: Int,
    private val dialog: PropertiesDialog,
    private val bindingHolder: LazyValue<DialogPropertiesBinding>
) : Runnable {

    override fun run() {
        if (this.state.isDirectory) {
            ((bindingHolder.value.root
                .requireViewById<ViewGroup>(NPFog.d(2124668614)))
                .findViewById<View?>(NPFog.d(2124668671)) as TextView).setText(
                this.count.toString()
            )
            // The view is looked up again by the same two ids, so the text and the color land on
            // the same view.
            dialog.applyTextColor(
                (bindingHolder.value.root
                    .requireViewById<ViewGroup>(NPFog.d(2124668614)))
                    .findViewById<View?>(NPFog.d(2124668671)) as TextView
            )
        }
    }
}
