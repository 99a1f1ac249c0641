/*
 * Turns a TileModel into a Bitmap by decoding the model's area from its region decoder at the
 * model's sample size. The result is wrapped in a BitmapHandle tied to Glide's bitmap pool.
 */
package app.tile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import bitmaps.BitmapHandle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.ResourceDecoder as SourceDecoder
import com.bumptech.glide.load.engine.Resource as ResourceHandle
class TileDecoder(val context: Context) : SourceDecoder<TileModel, Bitmap> {
    override fun handles(
        model: TileModel,
        options: DecodeOptions
    ): Boolean = !model.decoder.isRecycled

    override fun decode(
        model: TileModel,
        width: Int,
        height: Int,
        options: DecodeOptions
    ): ResourceHandle<Bitmap>? {
        return try {
            val decoder = model.decoder
            val simpleSize = model.sampleSize
            val segment = model.area
            // The checks are repeated because the decoder can be recycled between loading and
            // decoding. An invalid model gives null.
            if (decoder.isRecycled || segment.isEmpty || simpleSize <= 0) {
                Log.e("GlideTileDecoder", "GlideTileModel is invalid: $model")
                return null
            }

            val decodeOptions = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
                // A sample size of 2 turns a 512x512 area into a 256x256 bitmap. The requested
                // width and height are not used.
                inSampleSize = simpleSize
            }

            val bitmap = decoder.decodeRegion(segment, decodeOptions)
            bitmap?.let {
                BitmapHandle.obtain(
                    Glide.get(context).bitmapPool,
                    it
                )
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
