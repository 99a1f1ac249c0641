/*
 * Opens an image as a BitmapRegionDecoder and serves decoded tiles of it through Glide. Setup
 * through c chooses how to open the source from its URI, stores the context and path, and returns
 * the full image size. d then needs a live decoder and a context, and hands a TileModel to Glide
 * while blocking until the bitmap is ready. b recycles the decoder and drops the context, so a
 * reports false afterwards and d throws.
 */
package app.tile

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageRegionDecoder
import java.io.File
import java.io.IOException

class RegionImageSource : ImageRegionDecoder {
    var decoder: BitmapRegionDecoder? = null
    var context: Context? = null
    var filePath: String? = null

    override fun c(context: Context, filePath: String): Point {
        this.context = context
        this.filePath = filePath
        val uri = Uri.parse(filePath)

        decoder = when {
            uri.toString().startsWith("file:///android_asset/") -> {
                val assetPath = uri.toString().removePrefix("file:///android_asset/")
                context.assets.open(assetPath, AssetManager.ACCESS_RANDOM).use { BitmapRegionDecoder.newInstance(it, false) }
            }
            uri.scheme == "content" -> {
                val inputStream = context.contentResolver.openInputStream(uri)
                    ?: throw IOException("Failed to open content URI: $uri")
                inputStream.use { BitmapRegionDecoder.newInstance(it, false) }
            }
            uri.scheme == "file" -> java.io.FileInputStream(File(uri.path!!)).use {
                BitmapRegionDecoder.newInstance(it, false) }
            else -> {
                // Anything without a file or content scheme, such as /sdcard/a.png, is treated as
                // a filesystem path and must exist.
                val file = File(uri.toString())
                if (!file.exists()) throw IOException("File not found: ${file.absolutePath}")
                java.io.FileInputStream(file).use { BitmapRegionDecoder.newInstance(it, false) }
            }
        }

        if (decoder == null)
            throw IOException("Failed to create BitmapRegionDecoder for: $uri")

        return Point(decoder!!.width, decoder!!.height)
    }

    @Throws(RuntimeException::class)
    override fun d(simpleSize: Int, sRect: Rect): Bitmap {
        val ctx = context
        if (!a() || ctx == null)
            throw RuntimeException("Decoder is not ready or has been recycled")

        // Int.MIN_VALUE is Glide's original-size value, so the tile keeps the size produced by
        // sampling. get blocks the calling thread until the load finishes.
        return Glide.with(ctx).asBitmap()
            .load(TileModel(filePath ?: "", decoder!!, sRect, simpleSize))
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get() as Bitmap
    }

    override fun a(): Boolean = decoder != null && !decoder!!.isRecycled

    override fun b() {
        // The field keeps the recycled decoder, so a relies on isRecycled rather than on null.
        decoder?.recycle()
        context = null
    }
}
