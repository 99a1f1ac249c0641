package imaging

import android.graphics.ImageDecoder
import android.os.Build
import androidx.annotation.RequiresApi

/** Settings shared by the app's ImageDecoder decodes. */
@RequiresApi(Build.VERSION_CODES.P)
object DecoderOptions {
    /**
     * Decodes into a software bitmap, so its pixels can be read (getPixels, copy, the detectors)
     * rather than a hardware bitmap that only the GPU can draw.
     */
    @JvmStatic
    fun configure(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
