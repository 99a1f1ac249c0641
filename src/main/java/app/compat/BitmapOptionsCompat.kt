package app.compat

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import androidx.annotation.RequiresApi

/** Decode options that only newer Android versions have. */
object BitmapOptionsCompat {

    /** Asks the decoder for bitmaps in [colorSpace] (Android 8 and later). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun setPreferredColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace) {
        options.inPreferredColorSpace = colorSpace
    }
}
