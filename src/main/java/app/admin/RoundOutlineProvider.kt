/*
 * Clips a view to a rounded rectangle over its full bounds, with the corner radius read from a
 * dimension resource each time the outline is requested.
 */
package app.admin

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import gallery.hidepictures.photovault.lockgallery.R

class RoundOutlineProvider(private val context: Context) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val cornerRadius = context.resources.getDimension(R.dimen.cornerRadius_16)
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }
}
