/*
 * Supplies a rounded-rectangle outline over a view's whole bounds, with its radius taken from
 * dim_10; the security question popup list clips itself to it.
 */
package app.dialogs

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import gallery.hidepictures.photovault.lockgallery.R

class RoundedOutlineProvider(val context: Context) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = context.resources.getDimension(R.dimen.dim_10)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
