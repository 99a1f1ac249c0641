package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.DecoderFactory
import com.davemorrissey.labs.subscaleview.ImageDecoder
import java.io.IOException

/**
 * Makes the zoomable photo page's whole-image decoders (its SubsamplingScaleImageView's
 * bitmapDecoderFactory): each loads the page's path or URL through Glide, so web images and every
 * format Glide reads come in, at full size. Glide already applies the file's EXIF turn, while the
 * view turns the image by its own orientation, which includes [degrees] (the EXIF turn), so the
 * decoded bitmap is turned back by [degrees]. A page whose view is gone decodes nothing.
 */
class PhotoDecoderFactory(private val degrees: Int, private val fragment: PhotoFragment) : DecoderFactory<ImageDecoder> {

    override fun a(): ImageDecoder = ImageDecoder { context, uri ->
        if (fragment.view == null) throw IOException("photo page closed before $uri was decoded")
        // Runs on the view's loader thread (AsyncTask), where a blocking Glide load is allowed.
        val bitmap: Bitmap = Glide.with(context.applicationContext).asBitmap().load(uri).submit().get()
        if (degrees == 0) {
            bitmap
        } else {
            val matrix = Matrix().apply { postRotate(-degrees.toFloat()) }
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
