package app.drawable

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.dispatch7.ResourceHolder

/**
 * A drawable as an image-pipeline resource. Every get returns a fresh copy from the drawable's
 * constant state when it has one, so one user changing bounds or alpha does not affect another.
 * The drawable is not owned: recycle leaves it (and any bitmap inside) alone.
 */
open class DrawableResource(protected val drawable: Drawable) : ResourceHolder<Drawable> {

    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable.constantState?.newDrawable() ?: drawable

    /**
     * The bitmap's byte count for a bitmap drawable; otherwise 4 bytes per pixel of the intrinsic
     * size, at least 1 so that an unsized drawable still counts.
     */
    override fun getSize(): Int {
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            if (bitmap != null && !bitmap.isRecycled) return bitmap.allocationByteCount
        }
        return maxOf(1, drawable.intrinsicWidth * drawable.intrinsicHeight * 4)
    }

    override fun recycle() {
    }
}
