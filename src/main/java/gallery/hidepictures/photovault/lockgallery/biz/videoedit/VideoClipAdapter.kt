package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The strip of timeline thumbnails under the trim bar: one frame per cell, [cellWidth] by
 * [cellHeight] pixels. A null frame (not decoded) leaves its cell empty.
 */
class VideoClipAdapter(
    private val cellWidth: Int,
    private val cellHeight: Int,
) : RecyclerView.Adapter<VideoClipAdapter.ClipHolder>() {

    class ClipHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    var clipList: List<Bitmap?> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(cellWidth, cellHeight)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ClipHolder(image)
    }

    override fun onBindViewHolder(holder: ClipHolder, position: Int) {
        holder.image.setImageBitmap(clipList[position])
    }

    override fun getItemCount(): Int = clipList.size
}
