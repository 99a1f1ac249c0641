package gallery.hidepictures.photovault.lockgallery.ss.extensions

import com.bumptech.glide.Glide

/**
 * The UI-thread half of FileRotatedAction: after the disk cache was cleared in the background,
 * Glide's memory cache is cleared here, since Glide allows that on the main thread only. Both
 * steps make a rotated file load again instead of its cached bitmap.
 */
internal class CropEntranceAnimatorListener(private val glide: Glide) : Runnable {

    override fun run() {
        glide.clearMemory()
    }
}
