package gallery.hidepictures.photovault.lockgallery.business.main

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding

/**
 * Gives a grid item's own thumbnail picture for the span animation's snapshot: the media cell's
 * thumbnail view as drawn now (without its badges and check marks). Other rows, and cells whose
 * thumbnail is not laid out or has no image yet, give null and are drawn as they are.
 */
class SpanItemChecker : (RecyclerView.ViewHolder) -> Bitmap? {

    override fun invoke(holder: RecyclerView.ViewHolder): Bitmap? {
        val binding = (holder as? ItemAdapter.AdapterBinding)?.binding as? ZlPhotoVideoItemGridNewBinding ?: return null
        val thumbnail = binding.bitmapImage
        if (thumbnail.drawable == null || thumbnail.width <= 0 || thumbnail.height <= 0) return null
        return try {
            thumbnail.drawToBitmap()
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: IllegalArgumentException) {
            // A hardware bitmap cannot be drawn on the software canvas; the cell is drawn as it is.
            null
        }
    }
}
