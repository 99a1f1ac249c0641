/*
 * A Glide decoder that accepts only files above 256 MB and turns them into a sized bitmap resource
 * tied to Glide's bitmap pool. The String and Uri loaders delegate both the size check and the
 * decoding to it.
 */
package app.imageload

import android.content.Context
import android.graphics.Bitmap
import bitmapresource.BitmapResourceFactory
import bitmaputil.ImageDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder as ResourceFactory
import com.bumptech.glide.load.engine.Resource
import java.io.File

class FileThumbnailDecoder(val context: Context) : ResourceFactory<File, Bitmap> {
    // only files larger than 256 MB are decoded here
    override fun handles(source: File, options: Options) =
        if (source.length() > 1024 * 1024 * 256L) {
            true
        } else {
            false
        }

    override fun decode(
        source: File,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        val file = source.absolutePath
        val bitmap = ImageDecoder.decodeSampled(width, height, file)
        // The pool comes from the app-wide Glide instance, and whatever the factory returns, null
        // included, is passed back to Glide unchanged.
        return BitmapResourceFactory.obtain(Glide.get(context).bitmapPool, bitmap)
    }

}
