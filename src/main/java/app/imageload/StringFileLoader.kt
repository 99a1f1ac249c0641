/*
 * Lets Glide decode a bitmap from a plain file path by wrapping it in a File and delegating to
 * FileThumbnailDecoder, so it only claims existing files that decoder accepts by size.
 */
package app.imageload

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder as ResourceFactory
import com.bumptech.glide.load.engine.Resource
import java.io.File

class StringFileLoader(context: Context) : ResourceFactory<String, Bitmap> {
    val fileDecoder=FileThumbnailDecoder(context)
    override fun handles(source: String, options: Options): Boolean {
        try {
            val file=File(source)
            // A path with no file behind it is rejected before the size check is made.
            if(file.exists()){
                return fileDecoder.handles(file, options)
            }
        }catch (e:Exception){
            // an unreadable path is not handled
        }
        return false
    }

    override fun decode(
        source: String,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        // Existence is not checked again here, because Glide only decodes with a decoder whose
        // handles returned true.
        val file=File(source)
        return fileDecoder.decode(file,width,height,options)
    }


}
