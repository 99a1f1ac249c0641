/*
 * Does the same delegation for Uri sources. The uri is converted to a File, and
 * FileThumbnailDecoder then applies its size check and decodes the file.
 */
package app.imageload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder as ResourceFactory
import com.bumptech.glide.load.engine.Resource
class UriFileLoader(context: Context) : ResourceFactory<Uri, Bitmap> {
    val fileDecoder = FileThumbnailDecoder(context)
    @Suppress("DEPRECATION")
    override fun handles(source: Uri, options: Options): Boolean {
        try {
            // toFile throws IllegalArgumentException for any scheme other than file, such as
            // content uris, and the catch turns that into false.
            val file = source.toFile()
            if (file.exists()) {
                return fileDecoder.handles(file, options)
            }
        } catch (e: Exception) {
            // a uri without a readable file is not handled
        }
        return false
    }

    override fun decode(
        source: Uri,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        // The conversion is unguarded here, so this relies on handles having already accepted the
        // same uri.
        @Suppress("DEPRECATION") val file = source.toFile()
        return fileDecoder.decode(file, width, height, options)
    }
}
