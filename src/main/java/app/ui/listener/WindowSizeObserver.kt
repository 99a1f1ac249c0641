/*
 * Forwards each emitted WindowSize to the owner, updating its stored size before its layout.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.WindowSize

class WindowSizeObserver(val owner: DrawingImageView) : Observer<WindowSize> {

    override fun onChanged(it: WindowSize) {
        owner.updateWindowSize(it)
        owner.updateLayout(it)
    }
}
