/*
 * Returns the bitmap currently shown by a list item's item_iv image view, or null when that view
 * is missing or its drawable is not a BitmapDrawable.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.R

/**
 * Captures the current image bitmap of a list item's image view
 */
class DrawingBitmapProvider : (RecyclerView.ViewHolder) -> Bitmap? {

    override fun invoke(holder: RecyclerView.ViewHolder): Bitmap? {
        val imageView = holder.itemView.findViewById<ImageView?>(R.id.item_iv)
        return (imageView?.drawable as? BitmapDrawable)?.bitmap
    }
}
