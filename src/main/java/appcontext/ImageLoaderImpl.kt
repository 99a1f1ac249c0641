package appcontext

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads pictures for the photo editor through Glide: into a view, or as a bitmap of a bounded size. */
class ImageLoaderImpl {

    fun load(context: Context, source: Any?, target: ImageView) {
        Glide.with(context).load(source).into(target)
    }

    /** Blocks until the bitmap is decoded; call it off the main thread. Null when it cannot load. */
    fun loadBitmap(context: Context, source: Any?, width: Int, height: Int): Bitmap? = try {
        Glide.with(context.applicationContext).asBitmap().load(source).submit(width, height).get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
