/*
 * Gives a view a rounded-rectangle outline over its full bounds, reading the corner radius from a
 * dimension resource each time the outline is requested.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(val context: Context) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius: Float = context.resources.getDimension(2131165344)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
