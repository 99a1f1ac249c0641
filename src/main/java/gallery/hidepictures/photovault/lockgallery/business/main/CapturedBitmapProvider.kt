/*
 * Produces a snapshot of a RecyclerView item for an animation. It prefers the bitmap already held
 * by the item's iv_thumbnail drawable and otherwise draws the view into a new bitmap, returning
 * both in a CapturedResult.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import ui.animation.CapturedResult
import gallery.hidepictures.photovault.lockgallery.R

class CapturedBitmapProvider : ((RecyclerView.ViewHolder) -> Any) {
    override operator fun invoke(holder: RecyclerView.ViewHolder): Any {
        val view = holder.itemView.findViewById<ImageView>(R.id.iv_thumbnail)
        val drawable = view?.let { view.drawable }
        var bitmap: Bitmap? = (drawable as? BitmapDrawable)?.bitmap

        // isEmpty is recorded before the fallback, so it stays true even when drawToBitmap then
        // supplies an image; an item that was never laid out yields a null bitmap.
        val isEmpty = bitmap == null
        // Without a thumbnail image view the whole item view is captured
        val captureView: View = view ?: holder.itemView
        if (bitmap == null && captureView.isLaidOut) {
            bitmap = captureView.drawToBitmap()
        }

        return CapturedResult(bitmap, isEmpty)
    }
}
