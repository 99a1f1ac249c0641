package app.compat

import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi

/** Bitmap configs that only newer Android versions have. */
object BitmapConfigCompat {

    /**
     * The config of bitmaps that live in graphics memory (Android 8 and later): their pixels can
     * be neither read nor drawn on, so such a bitmap must be copied to a software config first.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun copyRequiredConfig(): Bitmap.Config = Bitmap.Config.HARDWARE
}
