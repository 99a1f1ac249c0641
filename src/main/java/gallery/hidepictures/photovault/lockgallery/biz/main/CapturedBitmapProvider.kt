/*
 * Builds the transition capture for a list item: the bitmap already held by its item_iv image
 * view, or else a drawing of that view, or of the whole item view when item_iv is absent.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import ui.animation.CapturedResult
import gallery.hidepictures.photovault.lockgallery.R

/**
 * Captures the image view bitmap (or renders the item view) of a list item for transition animation
 */
class CapturedBitmapProvider : (RecyclerView.ViewHolder) -> CapturedResult {

    override fun invoke(vh: RecyclerView.ViewHolder): CapturedResult {
        val imageView = vh.itemView.findViewById<ImageView?>(R.id.item_iv)
        val drawable = imageView?.drawable as? BitmapDrawable
        var bmp = drawable?.bitmap
        // Stays true even when the drawing below supplies a bitmap.
        val noCache = bmp == null
        val targetView = imageView ?: vh.itemView
        // A view that is not laid out is not drawn, which leaves a null bitmap.
        if (bmp == null && targetView.isLaidOut) {
            bmp = targetView.drawToBitmap()
        }
        return CapturedResult(bmp, noCache)
    }
}
