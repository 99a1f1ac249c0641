/*
 * Reads the bitmap shown in a list row's cover image through the FilterPredicate interface.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.R

class ThumbnailBitmapProvider : FilterPredicate<Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a ViewHolder makes this cast throw.
        val viewHolder = p1 as RecyclerView.ViewHolder
        val imgCover = viewHolder.itemView.findViewById<ImageView>(R.id.img_cover)
        val bmDrawable = imgCover?.drawable
        // Null when the row lacks img_cover or its drawable isn't a BitmapDrawable.
        val bitmap: Bitmap? = (bmDrawable as? BitmapDrawable)?.bitmap
        return bitmap
    }
}
